/*
 * Passes each request on unchanged and returns the response as it is; it sits between the header
 * and login-check interceptors without altering either side.
 */
package com.jz.lextpzs.network;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Interceptor;
import okhttp3.Response;

public final class ProceedInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Response proceed = chain.proceed(chain.request());
        Intrinsics.checkNotNullExpressionValue(proceed, "chain.proceed(request)");
        return proceed;
    }
}

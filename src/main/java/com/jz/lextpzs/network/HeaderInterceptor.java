/*
 * Copies each outgoing request and sets fixed client headers on it before passing it on: platform,
 * app version, device identifiers, a timestamp and an app id.
 */
package com.jz.lextpzs.network;

import com.base.ui.utils.DeviceUtils;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request originalRequest = chain.request();
        Request.Builder builder = originalRequest.newBuilder();
        // The http.agent property may be unset; an empty string is then sent instead of null,
        // which header() does not accept.
        String userAgent = System.getProperty("http.agent");
        if (userAgent == null) {
            userAgent = "";
        }
        // header() replaces any header of the same name already on the request rather than adding
        // a second one.
        builder.header("User-Agent-Platform", userAgent);
        builder.header("platform", "android");
        builder.header("ver", DeviceUtils.getVersionName());
        builder.header("qid", DeviceUtils.getQid());
        // This is epoch milliseconds, taken at send time, so each request carries its own value.
        builder.header("ClientUpdateTime", String.valueOf(System.currentTimeMillis()));
        builder.header("udi", DeviceUtils.getUdi());
        builder.header("app-id", "YOUR_APP_ID");
        Response proceed = chain.proceed(builder.build());
        Intrinsics.checkNotNullExpressionValue(proceed, "chain.proceed(builder.build())");
        return proceed;
    }
}

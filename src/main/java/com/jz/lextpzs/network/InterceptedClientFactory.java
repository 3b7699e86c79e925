/*
 * Derives the intercepted client from the shared base client through newBuilder, so both share the
 * 60-second timeouts and connection pool, then adds three application interceptors.
 */
package com.jz.lextpzs.network;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import okhttp3.OkHttpClient;

final class InterceptedClientFactory extends Lambda<OkHttpClient> implements Function0<OkHttpClient> {
    public static final InterceptedClientFactory INSTANCE = new InterceptedClientFactory();

    InterceptedClientFactory() {
        super(0);
    }

    @Override
    public final OkHttpClient invoke() {
        OkHttpClient.Builder builder = ApiClient.INSTANCE.getOkHttpClient().newBuilder();
        // Order matters: the interceptors see the request in the order they are added, so the
        // login check is innermost and gets the response first.
        builder.addInterceptor(new HeaderInterceptor());
        builder.addInterceptor(new ProceedInterceptor());
        builder.addInterceptor(new LoginCheckInterceptor());
        return builder.build();
    }
}

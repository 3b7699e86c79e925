/*
 * Builds the base OkHttp client with 60-second connect, read and write timeouts and no
 * interceptors; ApiClient caches it, and the intercepted client is derived from it.
 */
package com.jz.lextpzs.network;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import okhttp3.OkHttpClient;

final class OkHttpClientFactory extends Lambda<OkHttpClient> implements Function0<OkHttpClient> {
    public static final OkHttpClientFactory INSTANCE = new OkHttpClientFactory();

    OkHttpClientFactory() {
        super(0);
    }

    @Override
    public final OkHttpClient invoke() {
        // Each timeout applies to one operation, such as a single read, and not to the whole call.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.writeTimeout(60, TimeUnit.SECONDS);
        return builder.build();
    }
}

/*
 * Builds the Retrofit PicUploadApi, run once by ApiClient's lazy on the first getApiService.
 */
package com.jz.lextpzs.network;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

final class ApiServiceFactory extends Lambda<PicUploadApi> implements Function0<PicUploadApi> {
    public static final ApiServiceFactory INSTANCE = new ApiServiceFactory();

    ApiServiceFactory() {
        super(0);
    }

    @Override
    public final PicUploadApi invoke() {
        Retrofit.Builder builder = new Retrofit.Builder();
        // Uses the intercepted client, so every service call passes through the header and
        // login-check interceptors.
        builder.client(ApiClient.getClient(ApiClient.INSTANCE));
        // The base URL comes from the lextpzs.api.base system property, with a fixed default;
        // Retrofit requires it to end in a slash.
        builder.baseUrl(System.getProperty("lextpzs.api.base", "https://api.example/"));
        builder.addConverterFactory(GsonConverterFactory.create());
        return builder.build().create(PicUploadApi.class);
    }
}

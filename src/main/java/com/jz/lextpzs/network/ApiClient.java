package com.jz.lextpzs.network;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;

public final class ApiClient {
    public static final ApiClient INSTANCE = new ApiClient();
    private static final Lazy apiService$delegate = LazyKt.lazy(ApiServiceFactory.INSTANCE);
    private static final Lazy interceptedClient$delegate = LazyKt.lazy(InterceptedClientFactory.INSTANCE);
    private static final Lazy okHttpClient$delegate = LazyKt.lazy(OkHttpClientFactory.INSTANCE);

    private ApiClient() {
    }

    // Gives the service factory access to the private intercepted client
    public static final OkHttpClient getClient(ApiClient apiClient) {
        return apiClient.getInterceptedClient();
    }

    public final OkHttpClient getOkHttpClient() {
        return (OkHttpClient) okHttpClient$delegate.getValue();
    }

    private final OkHttpClient getInterceptedClient() {
        return (OkHttpClient) interceptedClient$delegate.getValue();
    }

    public final PicUploadApi getApiService() {
        Object value = apiService$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-apiService>(...)");
        return (PicUploadApi) value;
    }
}

/*
 * Lazily builds one shared OkHttp client, a second client derived from it with interceptors, and a
 * Retrofit PicUploadApi on top of that second client. Each object is created on its first get and
 * then reused. The first call to getApiService builds all three in turn: the service, then the
 * intercepted client, then the base client.
 */
package com.jz.lextpzs.network;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;

public final class ApiClient {
    public static final ApiClient INSTANCE = new ApiClient();
    /**
     * Kotlin's lazy() defaults to synchronized mode, so concurrent first access still builds each
     * object only once.
     */
    private static final Lazy apiServiceLazy = LazyKt.lazy(ApiServiceFactory.INSTANCE);
    private static final Lazy interceptedClientLazy = LazyKt.lazy(InterceptedClientFactory.INSTANCE);
    private static final Lazy okHttpClientLazy = LazyKt.lazy(OkHttpClientFactory.INSTANCE);

    private ApiClient() {
    }

    // Gives the service factory access to the private intercepted client
    public static final OkHttpClient getClient(ApiClient apiClient) {
        return apiClient.getInterceptedClient();
    }

    public final OkHttpClient getOkHttpClient() {
        return (OkHttpClient) okHttpClientLazy.getValue();
    }

    private final OkHttpClient getInterceptedClient() {
        return (OkHttpClient) interceptedClientLazy.getValue();
    }

    public final PicUploadApi getApiService() {
        Object value = apiServiceLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-apiService>(...)");
        return (PicUploadApi) value;
    }
}

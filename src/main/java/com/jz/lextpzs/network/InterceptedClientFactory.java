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
        OkHttpClient.Builder $this$apply = ApiClient.INSTANCE.getOkHttpClient().newBuilder();
        $this$apply.addInterceptor(new HeaderInterceptor());
        $this$apply.addInterceptor(new ProceedInterceptor());
        $this$apply.addInterceptor(new LoginCheckInterceptor());
        return $this$apply.build();
    }
}

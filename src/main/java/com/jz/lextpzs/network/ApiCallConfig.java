/*
 * Holds the suspend callbacks for one API call: the call itself, plus hooks for start, success,
 * failure and retry, each a Kotlin function whose last argument is a Continuation. The api
 * callback must be set before getApi is read, or reading it throws; the other hooks start as null,
 * and their getters return null until a value is stored.
 */
package com.jz.lextpzs.network;

import com.jz.lextpzs.network.utils.LxtpApiException;
import com.jz.lextpzs.network.utils.LxtpApiResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ApiCallConfig<T> {
    /**
     * This field is public but starts unset, and a null here is what makes getApi throw instead of
     * returning.
     */
    public Function1<? super Continuation<? super LxtpApiResponse<T>>, ? extends Object> api;
    private Function2<? super LxtpApiException, ? super Continuation<? super Unit>, ? extends Object> onFailure;
    /**
     * This is the only hook whose continuation resumes with a Boolean rather than Unit; it is
     * given the failure's exception.
     */
    private Function2<? super LxtpApiException, ? super Continuation<? super Boolean>, ? extends Object> onRetry;
    private Function2<? super T, ? super Continuation<? super Unit>, ? extends Object> onSuccess;
    private Function1<? super Continuation<? super Unit>, ? extends Object> onStart;

    public final Function1<Continuation<? super LxtpApiResponse<T>>, Object> getApi() {
        Function1 api = this.api;
        if (api != null) {
            return api;
        }
        // Throws UninitializedPropertyAccessException naming "api"; the throw null after it is
        // never reached and only ends the method without a return value.
        Intrinsics.throwUninitializedPropertyAccessException("api");
        throw null;
    }

    public final void assignApi(Function1<? super Continuation<? super LxtpApiResponse<T>>, ? extends Object> api) {
        Intrinsics.checkNotNullParameter(api, "<set-?>");
        this.api = api;
    }

    /**
     * Both setters reject a null argument and then store it; they differ only in the parameter
     * name reported when the argument is null.
     */
    public final void setApi(Function1<? super Continuation<? super LxtpApiResponse<T>>, ? extends Object> api) {
        Intrinsics.checkNotNullParameter(api, "api");
        assignApi(api);
    }

    public final Function2<T, Continuation<? super Unit>, Object> getOnSuccess() {
        return (Function2) this.onSuccess;
    }

    /**
     * The new block replaces any earlier success hook, because there is one slot and not a list.
     */
    public final void setOnSuccess(Function2<? super T, ? super Continuation<? super Unit>, ? extends Object> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        this.onSuccess = block;
    }

    public final Function1<Continuation<? super Unit>, Object> getOnStart() {
        return (Function1) this.onStart;
    }

    public final Function2<LxtpApiException, Continuation<? super Unit>, Object> getOnFailure() {
        return (Function2) this.onFailure;
    }

    public final void setOnFailure(Function2<? super LxtpApiException, ? super Continuation<? super Unit>, ? extends Object> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        this.onFailure = block;
    }

    public final Function2<LxtpApiException, Continuation<? super Boolean>, Object> getOnRetry() {
        return (Function2) this.onRetry;
    }
}

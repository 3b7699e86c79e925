/*
 * Supplies a ViewModelStore on demand by calling the wrapped owner-producing function and reading
 * that owner's store. The feedback record fragment passes this to createViewModelLazy, so the
 * store is fetched when the view model is first read.
 */
package com.android.ui.common.usercenter;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CMFeedbackRecordFragment$ViewModelStoreProducer extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Function0<? extends ViewModelStoreOwner> ownerProducer;

    public CMFeedbackRecordFragment$ViewModelStoreProducer(Function0<? extends ViewModelStoreOwner> ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final ViewModelStore invoke() {
        // The producer runs again on each call, and its result is cast to ViewModelStoreOwner; no
        // owner is cached here.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
        // Fails at once with this expression text if the owner returns a null store.
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}

/*
 * Supplies a view model store by asking the wrapped producer for its owner on each invocation. The
 * feedback screen wraps its own fragment, so that fragment's store is used.
 */
package com.jz.lextpzs.ui.usercenter;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LxtpFeedbackFragment$ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Function0 ownerProducer;

    public LxtpFeedbackFragment$ViewModelStoreProvider(Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final ViewModelStore invoke() {
        // The cast fails if the producer returns something that is not a ViewModelStoreOwner.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
        return viewModelStore;
    }
}

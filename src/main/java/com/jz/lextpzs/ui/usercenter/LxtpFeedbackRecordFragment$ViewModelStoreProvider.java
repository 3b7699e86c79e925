/*
 * Supplies a ViewModelStore on demand. Each invoke calls the wrapped producer, casts the result to
 * ViewModelStoreOwner and returns that owner's store, and it throws if the store is null.
 */
package com.jz.lextpzs.ui.usercenter;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LxtpFeedbackRecordFragment$ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
  public LxtpFeedbackRecordFragment$ViewModelStoreProvider(Function0 ownerProducer) {
    super(0);
    this.ownerProducer = ownerProducer;
  }

  final Function0 ownerProducer;

  @Override
  public final ViewModelStore invoke() {
    // A producer result that is not a ViewModelStoreOwner fails here with ClassCastException.
    ViewModelStore viewModelStore = ((ViewModelStoreOwner)ownerProducer.invoke()).getViewModelStore();
    Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
    return viewModelStore;
  }
}

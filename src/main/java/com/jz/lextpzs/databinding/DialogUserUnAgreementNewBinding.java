/*
 * Implements ViewBinding with a single ConstraintLayout root, returned by getRoot, and no typed
 * child views to look up.
 */
package com.jz.lextpzs.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogUserUnAgreementNewBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

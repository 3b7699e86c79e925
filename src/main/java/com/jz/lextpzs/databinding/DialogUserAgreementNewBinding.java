/*
 * Exposes a ConstraintLayout as the root of a view binding through getRoot, holding no child view
 * references.
 */
package com.jz.lextpzs.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogUserAgreementNewBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

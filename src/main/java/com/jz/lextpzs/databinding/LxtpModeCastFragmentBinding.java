/*
 * Exposes a ConstraintLayout held in rootView through getRoot, with no inflate or bind method.
 */
package com.jz.lextpzs.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LxtpModeCastFragmentBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

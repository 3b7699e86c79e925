/*
 * Holds a ConstraintLayout root field and returns it from getRoot, the one method ViewBinding
 * declares.
 */
package com.jz.lextpzs.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LxtpFeedbackRecordItemBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

/*
 * Provides a view binding whose only member is a CoordinatorLayout root, handed back by getRoot to
 * satisfy ViewBinding.
 */
package com.jz.lextpzs.databinding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentAboutUsBinding implements ViewBinding {
  @NonNull
  private CoordinatorLayout rootView;

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}

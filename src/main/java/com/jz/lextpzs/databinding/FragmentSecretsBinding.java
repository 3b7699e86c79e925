/*
 * Implements ViewBinding over a CoordinatorLayout root and returns it from getRoot; no child views
 * are bound here.
 */
package com.jz.lextpzs.databinding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentSecretsBinding implements ViewBinding {
  @NonNull
  private CoordinatorLayout rootView;

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}

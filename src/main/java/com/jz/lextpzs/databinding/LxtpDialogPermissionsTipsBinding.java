/*
 * Implements ViewBinding with a LinearLayout root, returned from getRoot, and no bound child
 * views.
 */
package com.jz.lextpzs.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LxtpDialogPermissionsTipsBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}

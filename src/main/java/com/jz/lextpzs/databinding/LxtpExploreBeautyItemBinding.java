/*
 * Supplies a view binding that holds only a LinearLayout root, returned from getRoot as
 * ViewBinding requires.
 */
package com.jz.lextpzs.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LxtpExploreBeautyItemBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}

/*
 * Binds the lxtp_flashlight_fragment layout: inflate creates it and hands the root to bind, which
 * requires an AppBarLayout, an image and a Toolbar to be present by id. Only the image and the
 * toolbar are stored in public fields; the app bar is checked but not kept.
 */
package com.jz.lextpzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.jz.lextpzs.R;

public final class LxtpFlashlightFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView flashlightImage;

  @NonNull
  public final Toolbar toolbar;

  private LxtpFlashlightFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView ivFlashlight, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.flashlightImage = ivFlashlight;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LxtpFlashlightFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; attachToParent true triggers addView below, so parent
    // must be non-null in that case.
    View root = inflater.inflate(R.layout.lxtp_flashlight_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LxtpFlashlightFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // If app_bar is absent, the break happens here with id set to R.id.app_bar, and the other
      // two views are never looked up.
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.iv_flashlight;
      ImageView ivFlashlight = rootView.findViewById(id);
      if (ivFlashlight == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new LxtpFlashlightFragmentBinding((ConstraintLayout) rootView, appBar, ivFlashlight,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

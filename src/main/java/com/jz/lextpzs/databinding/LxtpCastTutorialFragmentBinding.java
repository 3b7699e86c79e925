/*
 * Binds the cast-tutorial layout, a LinearLayout root with an app bar, a help image and a toolbar,
 * to typed fields. inflate creates the layout and calls bind. bind requires all three children by
 * ID, keeps the image and toolbar, and throws naming the first ID it cannot find.
 */
package com.jz.lextpzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.jz.lextpzs.R;

public final class LxtpCastTutorialFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHelpBg;

  @NonNull
  public final Toolbar toolbar;

  /**
   * appBar must be present for bind to succeed, but only ivHelpBg and toolbar are kept.
   */
  private LxtpCastTutorialFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView ivHelpBg, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ivHelpBg = ivHelpBg;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LxtpCastTutorialFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root, not parent, is returned; attaching afterwards
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.lxtp_cast_tutorial_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LxtpCastTutorialFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the failing ID, so with app_bar present and iv_help_bg absent the
    // error names iv_help_bg.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.iv_help_bg;
      ImageView ivHelpBg = rootView.findViewById(id);
      if (ivHelpBg == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so bind accepts only this layout's root type.
      return new LxtpCastTutorialFragmentBinding((LinearLayout) rootView, appBar, ivHelpBg, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the compass layout, a ConstraintLayout root with an app bar, background and needle images,
 * direction texts and an inner ConstraintLayout, to typed fields. inflate creates the layout and
 * passes its root to bind. bind requires all seven children, in the order written, before it
 * builds the binding, and otherwise throws naming the first missing ID. Only the toolbar, the
 * direction text and the inner layout are stored.
 */
package com.jz.lextpzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.jz.lextpzs.R;

public final class LxtpCompassFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDirection;

  @NonNull
  public final ConstraintLayout vCompassBg;

  /**
   * Receives seven child views but assigns three; vCompassBg is a child ConstraintLayout, distinct
   * from rootView.
   */
  private LxtpCompassFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView ivCompassBg,
      @NonNull ImageView ivCompassNeedle, @NonNull Toolbar toolbar, @NonNull TextView tvDirection,
      @NonNull TextView tvN, @NonNull ConstraintLayout vCompassBg) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvDirection = tvDirection;
    this.vCompassBg = vCompassBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LxtpCompassFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent's layout params but unattached, then added manually, so
    // bind receives the root itself.
    View root = inflater.inflate(R.layout.lxtp_compass_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LxtpCompassFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id on the failing lookup; for example, a layout without tv_n but with
    // the earlier five views reports tv_n.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.iv_compass_bg;
      ImageView ivCompassBg = rootView.findViewById(id);
      if (ivCompassBg == null) {
        break missingId;
      }

      id = R.id.iv_compass_needle;
      ImageView ivCompassNeedle = rootView.findViewById(id);
      if (ivCompassNeedle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_direction;
      TextView tvDirection = rootView.findViewById(id);
      if (tvDirection == null) {
        break missingId;
      }

      id = R.id.tv_n;
      TextView tvN = rootView.findViewById(id);
      if (tvN == null) {
        break missingId;
      }

      id = R.id.v_compass_bg;
      ConstraintLayout vCompassBg = rootView.findViewById(id);
      if (vCompassBg == null) {
        break missingId;
      }

      // rootView must be the ConstraintLayout root of this layout, or the cast throws.
      return new LxtpCompassFragmentBinding((ConstraintLayout) rootView, appBar, ivCompassBg,
          ivCompassNeedle, toolbar, tvDirection, tvN, vCompassBg);
    }
    // getResourceName converts the numeric ID left in id into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

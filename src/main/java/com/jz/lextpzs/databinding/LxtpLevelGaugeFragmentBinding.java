/*
 * Binds the level gauge screen layout to typed view references, either by inflating
 * R.layout.lxtp_level_gauge_fragment through inflate or by calling bind on an existing root. bind
 * searches eleven ids in a fixed order and stops at the first one that is missing, throwing a
 * NullPointerException that names it. On success, the root and nine of those views are stored in
 * final fields, while the app bar and the top linear layout are only checked for presence. The
 * field names differ from the ids, for example horizontalLabel for tv_horizontal and verticalBar
 * for v_vertical.
 */
package com.jz.lextpzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.jz.lextpzs.R;

public final class LxtpLevelGaugeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.toolbar, the only field whose name matches its id.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Taken from R.id.tv_horizontal; verticalLabel comes from tv_vertical.
   */
  @NonNull
  public final TextView horizontalLabel;

  @NonNull
  public final TextView verticalLabel;

  /**
   * centerBg comes from v_center_bg, horizontalBar from v_horizontal, and the three move fields
   * from v_move_center, v_move_horizontal and v_move_vertical.
   */
  @NonNull
  public final ConstraintLayout centerBg;

  @NonNull
  public final ConstraintLayout horizontalBar;

  @NonNull
  public final ConstraintLayout moveCenter;

  @NonNull
  public final ConstraintLayout moveHorizontal;

  @NonNull
  public final ConstraintLayout moveVertical;

  @NonNull
  public final ConstraintLayout verticalBar;

  /**
   * appBar and vTop are received but not assigned to fields, so they are reachable only through
   * the root's view tree.
   */
  private LxtpLevelGaugeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull Toolbar toolbar, @NonNull TextView tvHorizontal,
      @NonNull TextView tvVertical, @NonNull ConstraintLayout vCenterBg,
      @NonNull ConstraintLayout vHorizontal, @NonNull ConstraintLayout vMoveCenter,
      @NonNull ConstraintLayout vMoveHorizontal, @NonNull ConstraintLayout vMoveVertical,
      @NonNull LinearLayout vTop, @NonNull ConstraintLayout vVertical) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.horizontalLabel = tvHorizontal;
    this.verticalLabel = tvVertical;
    this.centerBg = vCenterBg;
    this.horizontalBar = vHorizontal;
    this.moveCenter = vMoveCenter;
    this.moveHorizontal = vMoveHorizontal;
    this.moveVertical = vMoveVertical;
    this.verticalBar = vVertical;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LxtpLevelGaugeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the returned view is the layout root; addView below attaches it
    // when requested.
    View root = inflater.inflate(R.layout.lxtp_level_gauge_fragment, parent, false);
    // A null parent with attachToParent set to true cannot be attached here, so callers that
    // attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LxtpLevelGaugeFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The lookup order is app_bar, toolbar, the two labels, then the containers, ending with
    // v_vertical; with both app_bar and v_top absent, the error names app_bar.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_horizontal;
      TextView tvHorizontal = rootView.findViewById(id);
      if (tvHorizontal == null) {
        break missingId;
      }

      id = R.id.tv_vertical;
      TextView tvVertical = rootView.findViewById(id);
      if (tvVertical == null) {
        break missingId;
      }

      id = R.id.v_center_bg;
      ConstraintLayout vCenterBg = rootView.findViewById(id);
      if (vCenterBg == null) {
        break missingId;
      }

      id = R.id.v_horizontal;
      ConstraintLayout vHorizontal = rootView.findViewById(id);
      if (vHorizontal == null) {
        break missingId;
      }

      id = R.id.v_move_center;
      ConstraintLayout vMoveCenter = rootView.findViewById(id);
      if (vMoveCenter == null) {
        break missingId;
      }

      id = R.id.v_move_horizontal;
      ConstraintLayout vMoveHorizontal = rootView.findViewById(id);
      if (vMoveHorizontal == null) {
        break missingId;
      }

      id = R.id.v_move_vertical;
      ConstraintLayout vMoveVertical = rootView.findViewById(id);
      if (vMoveVertical == null) {
        break missingId;
      }

      // The generic findViewById result is assigned to LinearLayout, so a view with this id of an
      // incompatible type fails with ClassCastException rather than a null check.
      id = R.id.v_top;
      LinearLayout vTop = rootView.findViewById(id);
      if (vTop == null) {
        break missingId;
      }

      id = R.id.v_vertical;
      ConstraintLayout vVertical = rootView.findViewById(id);
      if (vVertical == null) {
        break missingId;
      }

      // Runs only after all eleven views are found; the root must be a ConstraintLayout or the
      // cast fails.
      return new LxtpLevelGaugeFragmentBinding((ConstraintLayout) rootView, appBar, toolbar,
          tvHorizontal, tvVertical, vCenterBg, vHorizontal, vMoveCenter, vMoveHorizontal,
          vMoveVertical, vTop, vVertical);
    }
    // The resource name of the first missing id becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

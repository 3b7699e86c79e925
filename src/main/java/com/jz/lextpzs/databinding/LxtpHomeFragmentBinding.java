/*
 * Binds the home screen layout to typed view references by inflating R.layout.lxtp_home_fragment
 * or taking an existing root, then looking up each required view id in a fixed order. Callers
 * normally use inflate, which hands the new root to bind; bind can also be called directly on a
 * view tree that is already inflated. bind checks twenty-four views but stores only the root, the
 * cast and mode text views, and six tool containers. If any view is absent, bind throws instead of
 * returning a partial binding, so every public field of a returned instance is non-null.
 */
package com.jz.lextpzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.jz.lextpzs.R;

public final class LxtpHomeFragmentBinding implements ViewBinding {
  /**
   * Holds the view that was passed to bind, cast to NestedScrollView, and is what getRoot returns.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Found under R.id.tv_cast, and the mode fields likewise under tv_mode1 to tv_mode3 and
   * tv_more_mode, so field names drop the id prefix.
   */
  @NonNull
  public final TextView cast;

  @NonNull
  public final TextView mode1;

  @NonNull
  public final TextView mode2;

  @NonNull
  public final TextView mode3;

  @NonNull
  public final TextView moreMode;

  /**
   * tool1 to tool6 come from R.id.v_tool1 to v_tool6 in matching order.
   */
  @NonNull
  public final ConstraintLayout tool1;

  @NonNull
  public final ConstraintLayout tool2;

  @NonNull
  public final ConstraintLayout tool3;

  @NonNull
  public final ConstraintLayout tool4;

  @NonNull
  public final ConstraintLayout tool5;

  @NonNull
  public final ConstraintLayout tool6;

  /**
   * Takes every view bind found, but keeps only the root and the eleven public fields; the icon,
   * detail and title views are passed in only because bind required them.
   */
  private LxtpHomeFragmentBinding(@NonNull NestedScrollView rootView, @NonNull ImageView ivIc1,
      @NonNull ImageView ivIc2, @NonNull ImageView ivIc3, @NonNull ImageView ivIc4,
      @NonNull ImageView ivIc5, @NonNull ImageView ivIc6, @NonNull TextView cast,
      @NonNull TextView tvDetail, @NonNull TextView mode1, @NonNull TextView mode2,
      @NonNull TextView mode3, @NonNull TextView moreMode, @NonNull TextView tvTitle1,
      @NonNull TextView tvTitle2, @NonNull TextView tvTitle3, @NonNull TextView tvTitle4,
      @NonNull TextView tvTitle5, @NonNull TextView tvTitle6,
      @NonNull ConstraintLayout vTool1, @NonNull ConstraintLayout vTool2,
      @NonNull ConstraintLayout vTool3, @NonNull ConstraintLayout vTool4,
      @NonNull ConstraintLayout vTool5, @NonNull ConstraintLayout vTool6) {
    this.rootView = rootView;
    this.cast = cast;
    this.mode1 = mode1;
    this.mode2 = mode2;
    this.mode3 = mode3;
    this.moreMode = moreMode;
    this.tool1 = vTool1;
    this.tool2 = vTool2;
    this.tool3 = vTool3;
    this.tool4 = vTool4;
    this.tool5 = vTool5;
    this.tool6 = vTool6;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LxtpHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the inflated root itself is returned, not the parent;
    // attaching is then done by hand with addView.
    View root = inflater.inflate(R.layout.lxtp_home_fragment, parent, false);
    // When attachToParent is true, parent must be non-null or addView cannot be called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Going through bind means a layout that lacks any required id fails here, at inflation time.
    return bind(root);
  }

  @NonNull
  public static LxtpHomeFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Every lookup assigns id before searching, so a break leaves id holding the failing view; for
    // example, if iv_ic1 is found and iv_ic2 is not, id is R.id.iv_ic2 when control reaches the
    // throw.
    missingId: {
      id = R.id.iv_ic1;
      ImageView ivIc1 = rootView.findViewById(id);
      if (ivIc1 == null) {
        break missingId;
      }

      id = R.id.iv_ic2;
      ImageView ivIc2 = rootView.findViewById(id);
      if (ivIc2 == null) {
        break missingId;
      }

      id = R.id.iv_ic3;
      ImageView ivIc3 = rootView.findViewById(id);
      if (ivIc3 == null) {
        break missingId;
      }

      id = R.id.iv_ic4;
      ImageView ivIc4 = rootView.findViewById(id);
      if (ivIc4 == null) {
        break missingId;
      }

      id = R.id.iv_ic5;
      ImageView ivIc5 = rootView.findViewById(id);
      if (ivIc5 == null) {
        break missingId;
      }

      id = R.id.iv_ic6;
      ImageView ivIc6 = rootView.findViewById(id);
      if (ivIc6 == null) {
        break missingId;
      }

      // The text views are looked up after the six icons, so a layout missing both an icon and a
      // text view reports the icon.
      id = R.id.tv_cast;
      TextView cast = rootView.findViewById(id);
      if (cast == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_mode1;
      TextView mode1 = rootView.findViewById(id);
      if (mode1 == null) {
        break missingId;
      }

      id = R.id.tv_mode2;
      TextView mode2 = rootView.findViewById(id);
      if (mode2 == null) {
        break missingId;
      }

      id = R.id.tv_mode3;
      TextView mode3 = rootView.findViewById(id);
      if (mode3 == null) {
        break missingId;
      }

      id = R.id.tv_more_mode;
      TextView moreMode = rootView.findViewById(id);
      if (moreMode == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = rootView.findViewById(id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title3;
      TextView tvTitle3 = rootView.findViewById(id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.tv_title4;
      TextView tvTitle4 = rootView.findViewById(id);
      if (tvTitle4 == null) {
        break missingId;
      }

      id = R.id.tv_title5;
      TextView tvTitle5 = rootView.findViewById(id);
      if (tvTitle5 == null) {
        break missingId;
      }

      id = R.id.tv_title6;
      TextView tvTitle6 = rootView.findViewById(id);
      if (tvTitle6 == null) {
        break missingId;
      }

      // These six lookups supply the tool1 to tool6 fields; a missing v_tool1 is reported before
      // v_tool2 and so on.
      id = R.id.v_tool1;
      ConstraintLayout vTool1 = rootView.findViewById(id);
      if (vTool1 == null) {
        break missingId;
      }

      id = R.id.v_tool2;
      ConstraintLayout vTool2 = rootView.findViewById(id);
      if (vTool2 == null) {
        break missingId;
      }

      id = R.id.v_tool3;
      ConstraintLayout vTool3 = rootView.findViewById(id);
      if (vTool3 == null) {
        break missingId;
      }

      id = R.id.v_tool4;
      ConstraintLayout vTool4 = rootView.findViewById(id);
      if (vTool4 == null) {
        break missingId;
      }

      id = R.id.v_tool5;
      ConstraintLayout vTool5 = rootView.findViewById(id);
      if (vTool5 == null) {
        break missingId;
      }

      id = R.id.v_tool6;
      ConstraintLayout vTool6 = rootView.findViewById(id);
      if (vTool6 == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeed; the cast throws ClassCastException if
      // the root is not a NestedScrollView.
      return new LxtpHomeFragmentBinding((NestedScrollView) rootView, ivIc1, ivIc2, ivIc3, ivIc4,
          ivIc5, ivIc6, cast, tvDetail, mode1, mode2, mode3, moreMode, tvTitle1, tvTitle2, tvTitle3,
          tvTitle4, tvTitle5, tvTitle6, vTool1, vTool2, vTool3, vTool4, vTool5, vTool6);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here is what makes the @NonNull promise on the fields hold for any binding that is
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

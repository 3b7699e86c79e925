/*
 * Binds the mode page layout, giving typed access to six mode images, a record text view and a
 * toolbar. Callers use inflate for a new view tree or bind for an existing one. bind checks ten
 * ids in order and throws on the first one missing; the app bar and the tv_title view are required
 * but not kept as fields. A returned binding therefore has every public field set.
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

public final class LxtpModePageFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * mode1Image to mode6Image come from R.id.iv_mode1 to iv_mode6 in matching order.
   */
  @NonNull
  public final ImageView mode1Image;

  @NonNull
  public final ImageView mode2Image;

  @NonNull
  public final ImageView mode3Image;

  @NonNull
  public final ImageView mode4Image;

  @NonNull
  public final ImageView mode5Image;

  @NonNull
  public final ImageView mode6Image;

  /**
   * Comes from R.id.iv_record but is typed as a TextView, so the layout must declare that id on a
   * TextView or the lookup fails with ClassCastException.
   */
  @NonNull
  public final TextView recordText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * appBar and tvTitle are accepted so that bind can require them, but the constructor does not
   * store them.
   */
  private LxtpModePageFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView mode1Image, @NonNull ImageView mode2Image,
      @NonNull ImageView mode3Image, @NonNull ImageView mode4Image, @NonNull ImageView mode5Image,
      @NonNull ImageView mode6Image, @NonNull TextView recordText, @NonNull Toolbar toolbar,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.mode1Image = mode1Image;
    this.mode2Image = mode2Image;
    this.mode3Image = mode3Image;
    this.mode4Image = mode4Image;
    this.mode5Image = mode5Image;
    this.mode6Image = mode6Image;
    this.recordText = recordText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LxtpModePageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attach is false, so the returned view is
    // the new root.
    View root = inflater.inflate(R.layout.lxtp_mode_page_fragment, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LxtpModePageFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The ten lookups run from app_bar through the six mode images, iv_record and toolbar to
    // tv_title; if, say, only iv_mode4 is missing, id is R.id.iv_mode4 at the throw.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.iv_mode1;
      ImageView mode1Image = rootView.findViewById(id);
      if (mode1Image == null) {
        break missingId;
      }

      id = R.id.iv_mode2;
      ImageView mode2Image = rootView.findViewById(id);
      if (mode2Image == null) {
        break missingId;
      }

      id = R.id.iv_mode3;
      ImageView mode3Image = rootView.findViewById(id);
      if (mode3Image == null) {
        break missingId;
      }

      id = R.id.iv_mode4;
      ImageView mode4Image = rootView.findViewById(id);
      if (mode4Image == null) {
        break missingId;
      }

      id = R.id.iv_mode5;
      ImageView mode5Image = rootView.findViewById(id);
      if (mode5Image == null) {
        break missingId;
      }

      id = R.id.iv_mode6;
      ImageView mode6Image = rootView.findViewById(id);
      if (mode6Image == null) {
        break missingId;
      }

      id = R.id.iv_record;
      TextView recordText = rootView.findViewById(id);
      if (recordText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // tv_title is checked last, so it is reported only when every other view is present.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten views exist; the root is cast to ConstraintLayout, which fails
      // for any other root type.
      return new LxtpModePageFragmentBinding((ConstraintLayout) rootView, appBar, mode1Image,
          mode2Image, mode3Image, mode4Image, mode5Image, mode6Image, recordText, toolbar, tvTitle);
    }
    // Turns the numeric id left in id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

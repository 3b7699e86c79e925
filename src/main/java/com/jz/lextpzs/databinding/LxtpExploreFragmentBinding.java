/*
 * Wraps the views of the lxtp_explore_fragment layout: inflate builds the layout and hands its
 * root to bind, which looks up a settings image, a RecyclerView and five ConstraintLayout
 * containers by id and stores them in final fields. Callers reach those views through the public
 * fields and the whole layout through getRoot. Every lookup must succeed before an instance is
 * built, so a returned binding never holds a null view. A missing id ends in an exception naming
 * that id instead.
 */
package com.jz.lextpzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jz.lextpzs.R;

public final class LxtpExploreFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView beautyList;

  @NonNull
  public final ConstraintLayout play1Container;

  @NonNull
  public final ConstraintLayout play2Container;

  @NonNull
  public final ConstraintLayout play3Container;

  @NonNull
  public final ConstraintLayout play4Container;

  @NonNull
  public final ConstraintLayout play5Container;

  @NonNull
  public final ImageView settingIcon;

  private LxtpExploreFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView settingIcon, @NonNull RecyclerView beautyList,
      @NonNull ConstraintLayout play1Container, @NonNull ConstraintLayout play2Container,
      @NonNull ConstraintLayout play3Container, @NonNull ConstraintLayout play4Container,
      @NonNull ConstraintLayout play5Container) {
    this.rootView = rootView;
    this.settingIcon = settingIcon;
    this.beautyList = beautyList;
    this.play1Container = play1Container;
    this.play2Container = play2Container;
    this.play3Container = play3Container;
    this.play4Container = play4Container;
    this.play5Container = play5Container;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LxtpExploreFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a non-null parent still supplies
    // layout parameters; attaching is done below only on request, and then parent must not be
    // null.
    View root = inflater.inflate(R.layout.lxtp_explore_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LxtpExploreFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run in this fixed order, so if both v_play2 and v_play5 are absent, id still holds
      // R.id.v_play2 at the break and only that name is reported.
      id = R.id.iv_setting;
      ImageView settingIcon = rootView.findViewById(id);
      if (settingIcon == null) {
        break missingId;
      }

      id = R.id.rv_beatuy;
      RecyclerView beautyList = rootView.findViewById(id);
      if (beautyList == null) {
        break missingId;
      }

      id = R.id.v_play1;
      ConstraintLayout play1Container = rootView.findViewById(id);
      if (play1Container == null) {
        break missingId;
      }

      id = R.id.v_play2;
      ConstraintLayout play2Container = rootView.findViewById(id);
      if (play2Container == null) {
        break missingId;
      }

      id = R.id.v_play3;
      ConstraintLayout play3Container = rootView.findViewById(id);
      if (play3Container == null) {
        break missingId;
      }

      id = R.id.v_play4;
      ConstraintLayout play4Container = rootView.findViewById(id);
      if (play4Container == null) {
        break missingId;
      }

      id = R.id.v_play5;
      ConstraintLayout play5Container = rootView.findViewById(id);
      if (play5Container == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a NestedScrollView.
      return new LxtpExploreFragmentBinding((NestedScrollView) rootView, settingIcon, beautyList,
          play1Container, play2Container, play3Container, play4Container, play5Container);
    }
    // getResourceName returns the full package:type/entry name of the id held at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the main container layout, which holds a frame for page content and a radio group of
 * bottom tabs. It is obtained through inflate or bind, and bind requires both views before
 * building the binding. Only the radio group is kept as a field; the frame is checked for presence
 * and then left reachable through the root.
 */
package com.jz.lextpzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jz.lextpzs.R;

public final class LxtpMainFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioGroup bottomTabs;

  /**
   * mainPager is passed in after bind finds it, but only rootView and bottomTabs are stored.
   */
  private LxtpMainFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout mainPager, @NonNull RadioGroup bottomTabs) {
    this.rootView = rootView;
    this.bottomTabs = bottomTabs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LxtpMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself, which bind needs as its
    // argument.
    View root = inflater.inflate(R.layout.lxtp_main_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LxtpMainFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // hw_main_pager is checked first, so a layout lacking both views reports this id.
      id = R.id.hw_main_pager;
      FrameLayout mainPager = rootView.findViewById(id);
      if (mainPager == null) {
        break missingId;
      }

      id = R.id.rgBottom;
      RadioGroup bottomTabs = rootView.findViewById(id);
      if (bottomTabs == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout, or the cast throws.
      return new LxtpMainFragmentBinding((ConstraintLayout) rootView, mainPager, bottomTabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

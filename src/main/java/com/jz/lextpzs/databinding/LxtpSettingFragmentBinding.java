/*
 * Inflates the settings screen layout and binds its views for code that shows it. inflate builds
 * the view tree and hands it to bind, which looks up every required view by id and fails fast if
 * any is absent. Only the root, the toolbar and the five clickable rows are kept as fields. The
 * other views are looked up just to prove that they exist.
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

/**
 * Holds direct references to views of the lxtp_setting_fragment layout, so callers need no
 * findViewById calls of their own.
 */
public final class LxtpSettingFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names differ from the layout ids: v_about is exposed as aboutView, and the other rows
   * follow the same pattern.
   */
  @NonNull
  public final ConstraintLayout aboutView;

  @NonNull
  public final ConstraintLayout agreementView;

  @NonNull
  public final ConstraintLayout contactView;

  @NonNull
  public final ConstraintLayout feedbackView;

  @NonNull
  public final ConstraintLayout privacyView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Receives every view that bind found, but stores only the root, the toolbar and the five rows;
   * the app bar, icons and title are dropped here.
   */
  private LxtpSettingFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView ivIc1, @NonNull ImageView ivIc2, @NonNull ImageView ivIc3,
      @NonNull ImageView ivIc4, @NonNull ImageView ivIc6, @NonNull Toolbar toolbar,
      @NonNull TextView tvTitle, @NonNull ConstraintLayout vAbout,
      @NonNull ConstraintLayout vAgreement, @NonNull ConstraintLayout vContact,
      @NonNull ConstraintLayout vFeedback, @NonNull ConstraintLayout vPrivacy) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.aboutView = vAbout;
    this.agreementView = vAgreement;
    this.contactView = vContact;
    this.feedbackView = vFeedback;
    this.privacyView = vPrivacy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LxtpSettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view by hand afterwards, so bind sees
    // the inflated root itself rather than the parent; parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.lxtp_setting_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id, so a layout edit that drops or
   * renames one of these ids fails here instead of later.
   */
  @NonNull
  public static LxtpSettingFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that
    // failed, which the code after the block turns into a resource name.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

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

      id = R.id.iv_ic6;
      ImageView ivIc6 = rootView.findViewById(id);
      if (ivIc6 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_about;
      ConstraintLayout vAbout = rootView.findViewById(id);
      if (vAbout == null) {
        break missingId;
      }

      id = R.id.v_agreement;
      ConstraintLayout vAgreement = rootView.findViewById(id);
      if (vAgreement == null) {
        break missingId;
      }

      id = R.id.v_contact;
      ConstraintLayout vContact = rootView.findViewById(id);
      if (vContact == null) {
        break missingId;
      }

      id = R.id.v_feedback;
      ConstraintLayout vFeedback = rootView.findViewById(id);
      if (vFeedback == null) {
        break missingId;
      }

      id = R.id.v_privacy;
      ConstraintLayout vPrivacy = rootView.findViewById(id);
      if (vPrivacy == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new LxtpSettingFragmentBinding((ConstraintLayout) rootView, appBar, ivIc1, ivIc2,
          ivIc3, ivIc4, ivIc6, toolbar, tvTitle, vAbout, vAgreement, vContact, vFeedback, vPrivacy);
    }
    // Only reached through a break, so id is the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

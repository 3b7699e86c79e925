/*
 * Binds the about-us layout's views to typed fields so callers avoid repeated lookups. inflate
 * builds the layout and passes its root to bind. bind looks up each required child by ID in a
 * fixed order, then either builds the binding or throws naming the first ID it could not find.
 * Only the root, five text views and the toolbar are kept; the other children are checked for
 * presence but not stored.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.jz.lextpzs.R;

public final class LxtpAboutUsFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView nameToolbar;

  @NonNull
  public final TextView textPrivacyPolicy;

  @NonNull
  public final TextView textUserAgreement;

  @NonNull
  public final TextView textVersion;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCompany;

  /**
   * Reached only from bind after every lookup succeeded, so all nine child views arrive non-null,
   * though just six are assigned.
   */
  private LxtpAboutUsFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView logoAbout, @NonNull TextView nameToolbar,
      @NonNull TextView textPrivacyPolicy, @NonNull TextView textUserAgreement,
      @NonNull TextView textVersion, @NonNull Toolbar toolbar, @NonNull TextView tvCompany,
      @NonNull TextView tvCompanyCopyright) {
    this.rootView = rootView;
    this.nameToolbar = nameToolbar;
    this.textPrivacyPolicy = textPrivacyPolicy;
    this.textUserAgreement = textUserAgreement;
    this.textVersion = textVersion;
    this.toolbar = toolbar;
    this.tvCompany = tvCompany;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LxtpAboutUsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root layout params from parent while
    // still returning the root, which bind needs, rather than parent. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.lxtp_about_us_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LxtpAboutUsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the failing ID, so the code after the block
    // reports that view; the first missing ID wins.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.logo_about;
      ImageView logoAbout = rootView.findViewById(id);
      if (logoAbout == null) {
        break missingId;
      }

      id = R.id.name_toolbar;
      TextView nameToolbar = rootView.findViewById(id);
      if (nameToolbar == null) {
        break missingId;
      }

      id = R.id.text_privacy_policy;
      TextView textPrivacyPolicy = rootView.findViewById(id);
      if (textPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.text_user_agreement;
      TextView textUserAgreement = rootView.findViewById(id);
      if (textUserAgreement == null) {
        break missingId;
      }

      id = R.id.text_version;
      TextView textVersion = rootView.findViewById(id);
      if (textVersion == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_company;
      TextView tvCompany = rootView.findViewById(id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_company_copyright;
      TextView tvCompanyCopyright = rootView.findViewById(id);
      if (tvCompanyCopyright == null) {
        break missingId;
      }

      // The cast requires rootView to be the layout's CoordinatorLayout root; any other view type
      // throws ClassCastException here.
      return new LxtpAboutUsFragmentBinding((CoordinatorLayout) rootView, appBar, logoAbout,
          nameToolbar, textPrivacyPolicy, textUserAgreement, textVersion, toolbar, tvCompany,
          tvCompanyCopyright);
    }
    // For example, if text_version is absent, id still equals R.id.text_version, and the message
    // ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

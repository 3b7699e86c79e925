/*
 * Binds the contact-dialog layout, a ConstraintLayout root with an inner layout, a close icon and
 * five text views, to typed fields. inflate creates the layout and calls bind. bind requires all
 * seven children by ID, stores the close icon and contact text, and throws with the resource name
 * of the first one not found.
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
import androidx.viewbinding.ViewBinding;

import com.jz.lextpzs.R;

public final class LxtpContactDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvContact;

  /**
   * Only ivClose and tvContact are assigned; the other five views are required to exist but not
   * kept.
   */
  private LxtpContactDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clView, @NonNull ImageView ivClose, @NonNull TextView tvContact,
      @NonNull TextView tvCopyHint, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull TextView tvWorkingHours) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvContact = tvContact;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LxtpContactDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the root for bind, while parent still supplies layout params;
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.lxtp_contact_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LxtpContactDialogBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for the error: with cl_view present and iv_close absent, id stays
    // R.id.iv_close when the block exits.
    missingId: {
      id = R.id.cl_view;
      ConstraintLayout clView = rootView.findViewById(id);
      if (clView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      TextView tvContact = rootView.findViewById(id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_copy_hint;
      TextView tvCopyHint = rootView.findViewById(id);
      if (tvCopyHint == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_working_hours;
      TextView tvWorkingHours = rootView.findViewById(id);
      if (tvWorkingHours == null) {
        break missingId;
      }

      // The cast requires rootView to be this layout's ConstraintLayout root.
      return new LxtpContactDialogBinding((ConstraintLayout) rootView, clView, ivClose, tvContact,
          tvCopyHint, tvSubtitle, tvTitle, tvWorkingHours);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

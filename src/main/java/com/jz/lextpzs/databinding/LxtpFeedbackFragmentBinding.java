/*
 * Binds the views of the lxtp_feedback_fragment layout: inflate inflates it and passes the root to
 * bind, which finds eight views by id in a fixed order and builds the binding only when all are
 * present. Six of them, two text inputs, a back image and three text views, are kept in public
 * final fields. The title and the top ConstraintLayout must exist but are passed to the
 * constructor without being kept in fields. A missing view stops the build with an exception
 * naming its id.
 */
package com.jz.lextpzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jz.lextpzs.R;

public final class LxtpFeedbackFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView countText;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final EditText editSuggest;

  @NonNull
  public final TextView recordText;

  @NonNull
  public final TextView submitText;

  /**
   * Argument order differs from field order: the two EditText views come first, so bind must pass
   * them in this sequence.
   */
  private LxtpFeedbackFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText phoneEdit, @NonNull EditText suggestEdit, @NonNull ImageView backButton,
      @NonNull TextView countText, @NonNull TextView recordText, @NonNull TextView submitText,
      @NonNull TextView tvTitle, @NonNull ConstraintLayout vTop) {
    this.rootView = rootView;
    this.editPhone = phoneEdit;
    this.editSuggest = suggestEdit;
    this.backButton = backButton;
    this.countText = countText;
    this.recordText = recordText;
    this.submitText = submitText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LxtpFeedbackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout parameters here; when attachToParent is true,
    // the root is added to parent explicitly, so parent must be non-null.
    View root = inflater.inflate(R.layout.lxtp_feedback_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LxtpFeedbackFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Because id is reassigned before each lookup, a layout lacking tv_count but holding the
      // earlier three makes the break leave id equal to R.id.tv_count.
      id = R.id.edit_phone;
      EditText editPhone = rootView.findViewById(id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.edit_suggest;
      EditText suggestEdit = rootView.findViewById(id);
      if (suggestEdit == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView recordText = rootView.findViewById(id);
      if (recordText == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView submitText = rootView.findViewById(id);
      if (submitText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_top;
      ConstraintLayout vTop = rootView.findViewById(id);
      if (vTop == null) {
        break missingId;
      }

      // The root cast requires the given view to be a ConstraintLayout, otherwise
      // ClassCastException is thrown.
      return new LxtpFeedbackFragmentBinding((ConstraintLayout) rootView, editPhone, suggestEdit,
          backButton, countText, recordText, submitText, tvTitle, vTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

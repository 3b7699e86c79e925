/*
 * Binds the lxtp_feedback_record_detail_fragment layout: bind looks up eight views by id, and only
 * when every one is found does it build the binding. It keeps the back image, the content, phone
 * and time text views and the v_phone LinearLayout in public fields. inflate creates the layout
 * and delegates to bind, and getRoot returns the ConstraintLayout root. The title, the v_time
 * layout and the top bar are checked for presence but are not kept.
 */
package com.jz.lextpzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jz.lextpzs.R;

public final class LxtpFeedbackRecordDetailFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView timeText;

  /**
   * Holds the v_phone LinearLayout, stored under a different name than its id.
   */
  @NonNull
  public final LinearLayout phoneLayout;

  private LxtpFeedbackRecordDetailFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull TextView contentText, @NonNull TextView phoneText,
      @NonNull TextView timeText, @NonNull TextView tvTitle, @NonNull LinearLayout vPhone,
      @NonNull LinearLayout vTime, @NonNull ConstraintLayout vTop) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.contentText = contentText;
    this.phoneText = phoneText;
    this.timeText = timeText;
    this.phoneLayout = vPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LxtpFeedbackRecordDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent, if given, only supplies layout parameters; with
    // attachToParent true the root is added to parent, which then must not be null.
    View root = inflater.inflate(R.layout.lxtp_feedback_record_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LxtpFeedbackRecordDetailFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Each id is written before its lookup, so on a break id names the first absent view; for a
      // layout without tv_phone the exception reports that id, even if later ones are missing too.
      id = R.id.iv_back;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView phoneText = rootView.findViewById(id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_phone;
      LinearLayout vPhone = rootView.findViewById(id);
      if (vPhone == null) {
        break missingId;
      }

      id = R.id.v_time;
      LinearLayout vTime = rootView.findViewById(id);
      if (vTime == null) {
        break missingId;
      }

      id = R.id.v_top;
      ConstraintLayout vTop = rootView.findViewById(id);
      if (vTop == null) {
        break missingId;
      }

      // Casting the root means bind also fails with ClassCastException when handed anything other
      // than a ConstraintLayout.
      return new LxtpFeedbackRecordDetailFragmentBinding((ConstraintLayout) rootView, backButton,
          contentText, phoneText, timeText, tvTitle, vPhone, vTime, vTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

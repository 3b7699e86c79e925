/*
 * Binds the lxtp_feedback_record_fragment layout: inflate creates it and bind checks six ids in
 * order, building the binding only if all are found. A back image, a RecyclerView and the
 * v_record_nodata LinearLayout are stored in public fields. The two title text views and the top
 * bar are checked but not stored. A missing view raises an exception naming its id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jz.lextpzs.R;

public final class LxtpFeedbackRecordFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * Filled from the v_record_nodata view, so its field name differs from its id.
   */
  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final RecyclerView recordList;

  private LxtpFeedbackRecordFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull RecyclerView recordList,
      @NonNull TextView tvNodataTitle, @NonNull TextView tvTitle,
      @NonNull LinearLayout vRecordNodata, @NonNull ConstraintLayout vTop) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.recordList = recordList;
    this.noDataLayout = vRecordNodata;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LxtpFeedbackRecordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root; parent, when non-null, still sets
    // its layout parameters, and the explicit addView below needs parent to be non-null.
    View root = inflater.inflate(R.layout.lxtp_feedback_record_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LxtpFeedbackRecordFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Order matters for reporting: with rv_record and tv_title both absent, the break comes at
      // rv_record and only its name appears in the message.
      id = R.id.iv_back;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.rv_record;
      RecyclerView recordList = rootView.findViewById(id);
      if (recordList == null) {
        break missingId;
      }

      id = R.id.tv_nodata_title;
      TextView tvNodataTitle = rootView.findViewById(id);
      if (tvNodataTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_record_nodata;
      LinearLayout vRecordNodata = rootView.findViewById(id);
      if (vRecordNodata == null) {
        break missingId;
      }

      id = R.id.v_top;
      ConstraintLayout vTop = rootView.findViewById(id);
      if (vTop == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, otherwise ClassCastException is thrown before
      // any binding exists.
      return new LxtpFeedbackRecordFragmentBinding((ConstraintLayout) rootView, backButton,
          recordList, tvNodataTitle, tvTitle, vRecordNodata, vTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

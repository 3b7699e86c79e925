/*
 * Binds a bottom-sheet layout holding a RecyclerView and a cancel text view to typed fields.
 * inflate creates the layout and delegates to bind, which finds both children by ID and constructs
 * the binding, or throws naming the missing ID.
 */
package com.jz.lextpzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jz.lextpzs.R;

public final class LxtpBottomsheetDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSelected;

  @NonNull
  public final TextView tvCancle;

  private LxtpBottomsheetDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSelected, @NonNull TextView tvCancle) {
    this.rootView = rootView;
    this.rvSelected = rvSelected;
    this.tvCancle = tvCancle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LxtpBottomsheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so inflate gets the root itself back, then added to parent
    // manually; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.lxtp_bottomsheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LxtpBottomsheetDialogBinding bind(@NonNull View rootView) {
    int id;
    // rv_selected is checked before tv_cancle, so if both are absent the error names rv_selected.
    missingId: {
      id = R.id.rv_selected;
      RecyclerView rvSelected = rootView.findViewById(id);
      if (rvSelected == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      TextView tvCancle = rootView.findViewById(id);
      if (tvCancle == null) {
        break missingId;
      }

      // rootView must be the layout's ConstraintLayout root, or this cast throws.
      return new LxtpBottomsheetDialogBinding((ConstraintLayout) rootView, rvSelected, tvCancle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

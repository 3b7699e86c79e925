/*
 * Binds the cast-record layout, a LinearLayout root with an app bar, toolbar, record list and
 * empty-state text, to typed fields. inflate creates the layout and hands the root to bind. bind
 * requires all four children by ID and stores three of them, throwing with the resource name of
 * the first absent one.
 */
package com.jz.lextpzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.jz.lextpzs.R;

public final class LxtpCastRecordFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvRecord;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNodata;

  /**
   * appBar is passed in only because bind insists it exists; it is not assigned to a field.
   */
  private LxtpCastRecordFragmentBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RecyclerView rvRecord, @NonNull Toolbar toolbar, @NonNull TextView tvNodata) {
    this.rootView = rootView;
    this.rvRecord = rvRecord;
    this.toolbar = toolbar;
    this.tvNodata = tvNodata;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LxtpCastRecordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root get parent-derived layout params and still be
    // returned directly for bind.
    View root = inflater.inflate(R.layout.lxtp_cast_record_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LxtpCastRecordFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run app_bar, rv_record, toolbar, tv_nodata; breaking out leaves id at the first one
    // not found.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.rv_record;
      RecyclerView rvRecord = rootView.findViewById(id);
      if (rvRecord == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_nodata;
      TextView tvNodata = rootView.findViewById(id);
      if (tvNodata == null) {
        break missingId;
      }

      // The cast requires rootView to be the LinearLayout root of this layout.
      return new LxtpCastRecordFragmentBinding((LinearLayout) rootView, appBar, rvRecord, toolbar,
          tvNodata);
    }
    // If only tv_nodata is missing, id holds R.id.tv_nodata and the message reports its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Fills the information detail screen from its arguments when it is first shown. It sets the
 * title, wires the back icon to the router, and then either shows the empty-state text or lists
 * each detail string in a RecyclerView. Because the view is inflated in onCreateView and read back
 * through requireView, onFirstShow needs the view to exist already.
 */
package com.android.ui.common.usercenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.ui.utils.CMBaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jz.lextpzs.R;

import java.util.ArrayList;

/**
 * Shows one information entry: the "titleStr" argument, the "informationDetailList" rows, and the
 * "noDataStr" text when there are none.
 */
public final class CMInformationDetailFragment extends CMBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_information_detail, container, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onFirstShow() {
        super.onFirstShow();
        // requireView throws IllegalStateException if no view has been created yet.
        View root = requireView();
        // Router.instantiate always sets a Bundle, so a fragment created through the router passes
        // this check.
        Bundle args = requireArguments();
        ((TextView) root.findViewById(R.id.tv_title)).setText(args.getString("titleStr"));
        root.findViewById(R.id.iv_back).setOnClickListener(v -> getRouter().back());

        // Router.toBundle stores an ArrayList with putSerializable, because it is neither an Int
        // nor a String, so it is read back here the same way.
        ArrayList<String> details = (ArrayList<String>) args.getSerializable("informationDetailList");
        // A missing list and an empty list both take the empty-state path, and the RecyclerView
        // then never gets an adapter.
        if (details == null || details.isEmpty()) {
            TextView noData = root.findViewById(R.id.tv_no_data);
            noData.setText(args.getString("noDataStr"));
            noData.setVisibility(View.VISIBLE);
            return;
        }
        RecyclerView list = root.findViewById(R.id.rv_information_detail);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The adapter uses the details list directly, and each item row shows one string in its
        // tv_title.
        list.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_information_collection, details) {
            @Override
            protected void convert(BaseViewHolder holder, String item) {
                holder.setText(R.id.tv_title, item);
            }
        });
    }
}

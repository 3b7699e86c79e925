/*
 * Shows one feedback record from the injected recordModel: its text, the phone number if one
 * exists, and the creation time. onCreateView inflates the layout and sets binding. onFirstShow
 * then fills the views and wires the back button, so binding must be set before onFirstShow runs.
 * onDestroyView empties viewCache.
 */
package com.jz.lextpzs.ui.usercenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.network.user.model.CMFeedbackRecordModel;
import com.jz.lextpzs.databinding.LxtpFeedbackRecordDetailFragmentBinding;
import com.base.ui.utils.CMBaseFragment;
import com.base.ui.utils.DateUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * 意见反馈记录详情
 */
@Route(path = "/module_flavors/feedback_record_detail")
public final class LxtpFeedbackRecordDetailFragment extends CMBaseFragment {
    private LxtpFeedbackRecordDetailFragmentBinding binding;
    /**
     * The ARouter injector fills this from the "recordModel" argument, and bindRecordDetail reads
     * it.
     */
    @Autowired
    public CMFeedbackRecordModel recordModel;

    private void bindRecordDetail() {
        binding.contentText.setText(recordModel == null ? null : recordModel.getContent_other());
        // An empty mobile string hides the whole phone row rather than showing a blank number.
        if (recordModel.getMobile().length() == 0) {
            binding.phoneLayout.setVisibility(View.GONE);
        } else {
            binding.phoneText.setText(recordModel == null ? null : recordModel.getMobile());
        }
        // timestamp is in seconds, the formatter expects milliseconds
        binding.timeText.setText(DateUtils.INSTANCE.formatTimestamp(recordModel.getCreated_at_stamp() * 1000, "yyyy-MM-dd HH:mm:ss"));
    }

    private void setupClickListener() {
        binding.backButton.setOnClickListener(v -> {
            getRouter().back();
        });
    }

    @Override
    public void onFirstShow() {
        super.onFirstShow();
        bindRecordDetail();
        setupClickListener();
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * onDestroyView clears this map through clearViewCache.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        LxtpFeedbackRecordDetailFragmentBinding binding = LxtpFeedbackRecordDetailFragmentBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "it");
        this.binding = binding;
        View root = binding.getRoot();
        return root;
    }
}

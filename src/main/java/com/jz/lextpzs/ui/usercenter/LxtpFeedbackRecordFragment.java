/*
 * Lists the user's feedback records and opens a detail screen for a tapped record. onCreateView
 * inflates the binding. onFirstShow then attaches the adapter, wires the back button, subscribes
 * to the view model's record-list and error LiveData, and finally asks the view model to load.
 * Results arrive through onRecordsLoaded or showError. The load callback and the item-click
 * handler share recordList; the click handler passes the tapped record to the detail route under
 * the "recordModel" key.
 */
package com.jz.lextpzs.ui.usercenter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.network.user.model.CMFeedbackRecordListModel;
import com.android.network.user.model.CMFeedbackRecordModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jz.lextpzs.databinding.LxtpFeedbackRecordFragmentBinding;
import com.jz.lextpzs.network.utils.LxtpApiException;
import com.base.ui.utils.CMBaseFragment;
import com.base.ui.utils.DateUtils;
import com.shc.xinliuji.network.xlj.vm.CMFeedbackViewModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * 意见反馈记录列表
 */
@Route(path = "/module_flavors/feedback_record")
public final class LxtpFeedbackRecordFragment extends CMBaseFragment {
    private LxtpFeedbackRecordFragmentBinding binding;
    /**
     * Each loaded list replaces this one, and item clicks index into it, so it must stay in step
     * with the adapter's rows.
     */
    private ArrayList<CMFeedbackRecordModel> recordList = new ArrayList();

    /**
     * Resolves CMFeedbackViewModel on the first getValue against this fragment's own
     * ViewModelStore, through the two provider wrappers. The null factory argument leaves the
     * default factory in use.
     */
    private final Lazy viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CMFeedbackViewModel.class), new LxtpFeedbackRecordFragment$ViewModelStoreProvider(new LxtpFeedbackRecordFragment$FragmentProvider(this)), null);
    /**
     * The first getAdapter call builds the adapter once, through AdapterFactory.
     */
    private final Lazy adapterLazy = LazyKt.lazy(new AdapterFactory());

    private final void setupRecyclerView() {
        binding.recordList.setAdapter(getAdapter());
        binding.recordList.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The lambda passed to setOnItemClickListener sends each tapped position to onItemClick.
        getAdapter().setOnItemClickListener((adapter, view, position) -> onItemClick(this, adapter, view, position));
    }

    /** @noinspection rawtypes*/
    private static final void onItemClick(LxtpFeedbackRecordFragment fragment, BaseQuickAdapter baseQuickAdapter, View view, int position) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(baseQuickAdapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "view");
        // position is the adapter row, and it matches recordList because onRecordsLoaded gives
        // this same list to setList.
        CMFeedbackRecordModel recordModel = fragment.recordList.get(position);
        Intrinsics.checkNotNullExpressionValue(recordModel, "recordList[position]");
        // The record goes into the route's argument map under "recordModel", the key the detail
        // fragment's injector reads back.
        fragment.getRouter().navigate("/module_flavors/feedback_record_detail", MapsKt.mapOf(TuplesKt.to("recordModel", recordModel)));
    }

    private final void setupBackClick() {
        LxtpFeedbackRecordFragmentBinding currentBinding = binding;
        // This throws UninitializedPropertyAccessException if onCreateView has not set binding
        // yet, so the null assignment after it is never reached.
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }
        currentBinding.backButton.setOnClickListener(view -> onBackClick(this, view));
    }

    /**
     * With three records, noDataLayout is hidden and the adapter shows three rows. With zero
     * records, neither view is touched.
     */
    private static final void onRecordsLoaded(LxtpFeedbackRecordFragment fragment, CMFeedbackRecordListModel list) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.recordList = list.getList();
        if (fragment.recordList.size() > 0) {
            LxtpFeedbackRecordFragmentBinding currentBinding = fragment.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                currentBinding = null;
            }
            currentBinding.noDataLayout.setVisibility(View.GONE);
            fragment.getAdapter().setList(fragment.recordList);
        }
    }

    /**
     * Toasts the exception's message, or a fixed network-error text when getMsg returns null.
     */
    private static final void showError(LxtpFeedbackRecordFragment fragment, LxtpApiException exception) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Context context = fragment.requireContext();
        String msg = exception.getMsg();
        if (msg == null) {
            msg = "网络错误，请返回重试";
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFirstShow() {
        super.onFirstShow();
        setupRecyclerView();
        setupBackClick();
        // Observers are registered before loadRecords, so the request's result or error already
        // has a subscriber.
        observeViewModel();
        loadRecords();
    }

    private final void observeViewModel() {
        // Both observers use the fragment itself as lifecycle owner, so they are tied to the
        // fragment's lifecycle rather than its view's.
        getViewModel().getFeedbackRecordList().observe(this, model -> onRecordsLoaded(this, model));
        getViewModel().getApiError().observe(this, e -> showError(this, e));
    }

    private final CMFeedbackViewModel getViewModel() {
        return (CMFeedbackViewModel)viewModelLazy.getValue();
    }

    private final void loadRecords() {
        // This only starts the request; the data comes back through the LiveData observed in
        // observeViewModel.
        getViewModel().loadFeedbackRecords();
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    private final LxtpFeedbackRecordAdapter getAdapter() {
        return (LxtpFeedbackRecordAdapter)adapterLazy.getValue();
    }

    private static final void onBackClick(LxtpFeedbackRecordFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getRouter().back();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public Map<Integer, View> viewCache = new LinkedHashMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        LxtpFeedbackRecordFragmentBinding binding = LxtpFeedbackRecordFragmentBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "it");
        this.binding = binding;
        return binding.getRoot();
    }

    /**
     * A zero-argument factory that adapterLazy calls once to create the adapter.
     */
    private final class AdapterFactory extends Lambda<LxtpFeedbackRecordAdapter>
            implements Function0<LxtpFeedbackRecordAdapter> {
        AdapterFactory() {
            super(0);
        }

        @Override
        public final LxtpFeedbackRecordAdapter invoke() {
            return new LxtpFeedbackRecordAdapter();
        }
    }

    /**
     * Binds each CMFeedbackRecordModel to one lxtp_feedback_record_item row showing its content
     * text and creation time.
     */
    public final class LxtpFeedbackRecordAdapter extends BaseQuickAdapter<CMFeedbackRecordModel, BaseViewHolder> {

        public LxtpFeedbackRecordAdapter() {
            // No data argument, so rows appear only once setList is called.
            super(com.jz.lextpzs.R.layout.lxtp_feedback_record_item);
            Intrinsics.checkNotNullParameter(LxtpFeedbackRecordFragment.this, "this$0");
        }

        /**
         * created_at_stamp is multiplied by 1000 before formatting, so a stamp of 5 becomes 5000
         * ms, the same conversion and pattern the detail screen uses.
         */
        @Override
        protected void convert(BaseViewHolder holder, CMFeedbackRecordModel item) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            Intrinsics.checkNotNullParameter(item, "item");
            ((TextView) holder.getView(com.jz.lextpzs.R.id.tv_content)).setText(item.getContent_other());
            ((TextView) holder.getView(com.jz.lextpzs.R.id.tv_time)).setText(DateUtils.INSTANCE.formatTimestamp(item.getCreated_at_stamp() * 1000, "yyyy-MM-dd HH:mm:ss"));
        }
    }
}

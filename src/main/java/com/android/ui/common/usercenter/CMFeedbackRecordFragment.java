/*
 * Shows the user's submitted feedback as a scrolling list and opens a detail route for a tapped
 * record. On first show it sets up the RecyclerView and adapter, binds the back button, and
 * subscribes to the view model's record-list and API-error LiveData. It then asks the view model
 * to load records. Loaded records replace recordList, which both the adapter and the click handler
 * read by position. Views are found through an id-keyed cache that is emptied when the view is
 * destroyed.
 */
package com.android.ui.common.usercenter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jz.lextpzs.R;
import com.jz.lextpzs.network.utils.LxtpApiException;
import com.android.network.user.model.CMFeedbackRecordListModel;
import com.android.network.user.model.CMFeedbackRecordModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.base.ui.utils.CMBaseFragment;
import com.base.ui.utils.DateUtils;
import com.shc.xinliuji.network.xlj.vm.CMFeedbackViewModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.collections.MapsKt;

@Route(path = "/module_king/feedback_record")
public final class CMFeedbackRecordFragment extends CMBaseFragment {
    /**
     * Maps view ids to views already found by findCachedView. It holds references into the current
     * view hierarchy, so onDestroyView empties it.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();
    /**
     * Built by the factory in the constructor the first time getAdapter is called.
     */
    private final Lazy adapterLazy;
    /**
     * Each record emission replaces this list outright rather than appending to it. Click
     * positions are resolved against it.
     */
    private ArrayList<CMFeedbackRecordModel> recordList = new ArrayList<>();
    /**
     * The store comes from this fragment itself, so the view model is scoped to the fragment.
     * Nothing is created until getViewModel is first called, and the trailing null leaves the
     * factory choice to the library default.
     */
    private final Lazy viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CMFeedbackViewModel.class), new CMFeedbackRecordFragment$ViewModelStoreProducer(new CMFeedbackRecordFragment$FragmentProducer(this)), null);

    public final class CMFeedbackRecordAdapter extends BaseQuickAdapter<CMFeedbackRecordModel, BaseViewHolder> {
        public CMFeedbackRecordAdapter() {
            super(R.layout.lxtp_feedback_record_item);
        }

        @Override
        protected void convert(BaseViewHolder holder, CMFeedbackRecordModel item) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            // The creation stamp is multiplied by 1000 before formatting, so it is read as
            // seconds; for example, a stamp of 1000 becomes 1000000 milliseconds.
            Intrinsics.checkNotNullParameter(item, "item");
            ((TextView) holder.getView(R.id.tv_content)).setText(item.getContent_other());
            ((TextView) holder.getView(R.id.tv_time)).setText(DateUtils.INSTANCE.formatTimestamp(item.getCreated_at_stamp() * 1000, "yyyy-MM-dd HH:mm:ss"));
        }
    }

    /**
     * Adapter construction is deferred through a lazy, so it happens when setupRecyclerView first
     * asks for the adapter.
     */
    public CMFeedbackRecordFragment() {
        final class FeedbackAdapterFactory extends Lambda<CMFeedbackRecordAdapter>
                implements Function0<CMFeedbackRecordAdapter> {
            FeedbackAdapterFactory() {
                super(0);
            }

            @Override
            public final CMFeedbackRecordAdapter invoke() {
                return new CMFeedbackRecordAdapter();
            }
        }
        this.adapterLazy = LazyKt.lazy(new FeedbackAdapterFactory());
    }

    /**
     * Runs on each record-list emission. The placeholder is hidden and the adapter filled only
     * when the list has at least one item. An empty list still replaces recordList but leaves the
     * adapter showing what it held before, and a placeholder hidden earlier stays hidden.
     */
    private static final void onRecordsLoaded(CMFeedbackRecordFragment fragment, CMFeedbackRecordListModel listModel) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ArrayList list = listModel.getList();
        fragment.recordList = list;
        if (list.size() > 0) {
            // Hide the empty placeholder once there are records
            fragment.findCachedView(R.id.v_record_nodata).setVisibility(View.GONE);
            // The adapter receives the same list object as recordList, so click positions line up
            // with displayed rows.
            fragment.getAdapter().setList(fragment.recordList);
        }
    }

    /**
     * The position indexes recordList directly. The tapped record goes to the detail route under
     * "recordModel".
     */
    private static final void onItemClick(CMFeedbackRecordFragment fragment, BaseQuickAdapter baseQuickAdapter, View view, int position) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(baseQuickAdapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "view");
        // A position beyond the end of recordList throws IndexOutOfBoundsException.
        CMFeedbackRecordModel record = fragment.recordList.get(position);
        Intrinsics.checkNotNullExpressionValue(record, "recordList[position]");
        fragment.getRouter().navigate("/module_king/feedback_record_detail", MapsKt.mapOf(TuplesKt.to("recordModel", record)));
    }

    private final CMFeedbackRecordAdapter getAdapter() {
        return (CMFeedbackRecordAdapter) this.adapterLazy.getValue();
    }

    private final CMFeedbackViewModel getViewModel() {
        return (CMFeedbackViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Shows the exception's message as a short toast, or a fixed network-error text when the
     * message is null. requireContext throws if the fragment is detached when the error arrives.
     */
    private static final void showError(CMFeedbackRecordFragment fragment, LxtpApiException exception) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Context context = fragment.requireContext();
        String msg = exception.getMsg();
        if (msg == null) {
            msg = "网络错误，请返回重试";
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    private final void bindListeners() {
        findCachedView(R.id.iv_back)
                .setOnClickListener(v -> onBackClicked(CMFeedbackRecordFragment.this, v));
    }

    private final void observeViewModel() {
        // Both observers use the fragment itself as lifecycle owner, so delivery follows the
        // fragment's lifecycle rather than its view's.
        getViewModel().getFeedbackRecordList().observe(this, vm -> {
            onRecordsLoaded(CMFeedbackRecordFragment.this, vm);
        });

        getViewModel().getApiError().observe(this, err -> {
            showError(CMFeedbackRecordFragment.this, err);
        });
    }

    private final void setupRecyclerView() {
        // findCachedView returns null when there is no root view, and that would fail on the next
        // line, so this must run after onCreateView.
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.rv_record);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        getAdapter().setOnItemClickListener((baseQuickAdapter, v, position) -> {
            onItemClick(CMFeedbackRecordFragment.this, baseQuickAdapter, v, position);
        });
    }

    private final void loadRecords() {
        getViewModel().loadFeedbackRecords();
    }

    private static final void onBackClicked(CMFeedbackRecordFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getRouter().back();
    }

    /**
     * Setup runs before the observers and the load request, so the RecyclerView and adapter are in
     * place when the first list or error arrives.
     */
    @Override
    public void onFirstShow() {
        super.onFirstShow();
        setupRecyclerView();
        bindListeners();
        observeViewModel();
        loadRecords();
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    // Looks up a view by id in the fragment's root view, caching the result
    public View findCachedView(int id) {
        View view;
        Integer key = Integer.valueOf(id);
        View cached = this.viewCache.get(key);
        // On a miss, the view is looked up in the root. A view that is not found returns null and
        // is not cached, so a later call searches again.
        if (cached == null) {
            View root = getView();
            if (root == null) {
                view = null;
            } else {
                view = root.findViewById(id);
            }
            if (view == null) {
                return null;
            }
            this.viewCache.put(key, view);
            return view;
        }
        return cached;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.lxtp_feedback_record_fragment, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache here keeps views from a destroyed hierarchy from being returned after
        // the view is recreated.
        clearViewCache();
    }
}

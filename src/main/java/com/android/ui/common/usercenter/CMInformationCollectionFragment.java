/*
 * Lists information categories received through route arguments and opens a detail route for the
 * tapped one, first asking for login when that entry requires it. On first show the list goes to
 * the adapter, and the back button and a detail-update bus listener are bound. Updates from the
 * bus are merged into informationCollectionList by title, and the adapter is refreshed from that
 * same list. Views are found through an id-keyed cache that is emptied when the view is destroyed.
 */
package com.android.ui.common.usercenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.model.CMInformationCollectionModel;
import com.android.utils.InformationDetailBus;
import com.android.utils.JumpLoginEvent;
import com.android.utils.LoginManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jz.lextpzs.R;
import com.base.ui.utils.CMBaseFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.MapsKt;

@Route(path = "/module_king/information_collection")
public final class CMInformationCollectionFragment extends CMBaseFragment {
    /**
     * Created by the constructor's factory on the first getAdapter call.
     */
    private final Lazy adapterLazy;
    /**
     * The generated ARouter injector overwrites this from the arguments bundle, replacing the
     * initial empty list when it runs.
     */
    @Autowired
    public ArrayList<CMInformationCollectionModel> informationCollectionList = new ArrayList<>();
    /**
     * Id-to-view cache for findCachedView, emptied in onDestroyView so it never outlives the view
     * hierarchy.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    public final class CMInformationCollectionAdapter extends BaseQuickAdapter<CMInformationCollectionModel, BaseViewHolder> {
        public CMInformationCollectionAdapter() {
            super(R.layout.item_information_collection);
        }

        @Override
        protected void convert(BaseViewHolder holder, CMInformationCollectionModel item) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            Intrinsics.checkNotNullParameter(item, "item");
            ((TextView) holder.getView(R.id.tv_title)).setText(item.getTitle());
        }
    }

    public CMInformationCollectionFragment() {
        final class InformationAdapterFactory extends Lambda<CMInformationCollectionAdapter>
                implements Function0<CMInformationCollectionAdapter> {
            InformationAdapterFactory() {
                super(0);
            }

            @Override
            public final CMInformationCollectionAdapter invoke() {
                return new CMInformationCollectionAdapter();
            }
        }
        this.adapterLazy = LazyKt.lazy(new InformationAdapterFactory());
    }

    private final void bindListeners() {
        findCachedView(R.id.iv_back)
                .setOnClickListener(v -> onBackClicked(CMInformationCollectionFragment.this, v));

        // The bus listener uses this fragment as its lifecycle owner.
        InformationDetailBus.observe(this, detailModel -> {
            onDetailUpdated(CMInformationCollectionFragment.this, detailModel);
        });
    }

    // Copies the updated detail list onto the entry with the same title
    private static final void onDetailUpdated(CMInformationCollectionFragment fragment, CMInformationCollectionModel updated) {
        // Every entry whose title matches receives the new detail list, so duplicate titles all
        // change. Intrinsics.areEqual also treats two null titles as equal. When nothing matches,
        // the data is left alone but the adapter is still refreshed.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Iterator<CMInformationCollectionModel> it = fragment.informationCollectionList.iterator();
        while (it.hasNext()) {
            CMInformationCollectionModel entry = it.next();
            if (Intrinsics.areEqual(entry.getTitle(), updated.getTitle())) {
                entry.setDetailList(updated.getDetailList());
            }
        }
        // setList is given the list the adapter already holds, and notifyDataSetChanged then
        // redraws every row with the merged detail lists.
        fragment.getAdapter().setList(fragment.informationCollectionList);
        fragment.getAdapter().notifyDataSetChanged();
    }

    private static final void onBackClicked(CMInformationCollectionFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getRouter().back();
    }

    /**
     * The position indexes informationCollectionList, the list handed to the adapter in
     * setupRecyclerView.
     */
    private static final void onItemClick(CMInformationCollectionFragment fragment, BaseQuickAdapter baseQuickAdapter, View view, int position) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(baseQuickAdapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "view");
        CMInformationCollectionModel entry = fragment.informationCollectionList.get(position);
        Intrinsics.checkNotNullExpressionValue(entry, "informationCollectionList[position]");
        // Entries that do not require login open directly. Otherwise the route opens only for a
        // logged-in user, and for anyone else a login-jump event with value 0 is posted and
        // nothing opens.
        if (!entry.getCheckLogin() || LoginManager.Companion.isLoggedIn()) {
            // The detail list sent here is the entry's current one, including any update merged in
            // by onDetailUpdated.
            fragment.getRouter().navigate("/module_king/information_detail", MapsKt.mapOf(TuplesKt.to("titleStr", entry.getTitle()), TuplesKt.to("informationDetailList", entry.getDetailList()), TuplesKt.to("noDataStr", entry.getNoDataStr())));
        } else {
            JumpLoginEvent.postValue(0);
        }
    }

    private final CMInformationCollectionAdapter getAdapter() {
        return (CMInformationCollectionAdapter) this.adapterLazy.getValue();
    }

    private final void setupRecyclerView() {
        // findCachedView returns null without a root view, so this depends on onCreateView having
        // run.
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.rv_information_collection);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The adapter shares the same list object with the field, which is why onItemClick can
        // index the field by position.
        getAdapter().setList(this.informationCollectionList);
        getAdapter().setOnItemClickListener((baseQuickAdapter, v, position) -> {
            onItemClick(CMInformationCollectionFragment.this, baseQuickAdapter, v, position);
        });
    }

    /**
     * The RecyclerView is set up before the bus listener is bound, so an update that arrives at
     * once finds the adapter attached.
     */
    @Override
    public void onFirstShow() {
        super.onFirstShow();
        setupRecyclerView();
        bindListeners();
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
        // is not cached, so the next call tries again.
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
        // attachToRoot is false because the fragment manager adds the returned view to its
        // container.
        return layoutInflater.inflate(R.layout.fragment_information_collection, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache drops references to the destroyed views so a recreated view is looked
        // up afresh.
        clearViewCache();
    }
}

/*
 * Lists cast records. onCreateView stores the layout binding, and onFirstShow attaches a lazily
 * created adapter and a linear layout manager to the RecyclerView, fills the adapter with a copy
 * of the records from RecordRepository, shows the no-data text when there are none, and wires the
 * toolbar back button to the router. Each row shows the record title and its start and end times,
 * formatted with the device's default locale. The list is filled only when setupList runs; later
 * repository changes are not pushed into the adapter by this class.
 */
package com.jz.lextpzs.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jz.lextpzs.R;
import com.jz.lextpzs.data.LxtpRecordEntity;
import com.jz.lextpzs.databinding.LxtpCastRecordFragmentBinding;
import com.jz.lextpzs.utils.RecordRepository;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

@Route(path = "/module_flavors/cast_record")
public final class LxtpCastRecordFragment extends CanChangeBaseFragment {
    private LxtpCastRecordFragmentBinding binding;
    /**
     * Built on the first getAdapter call and kept for the fragment's lifetime, so a recreated view
     * is given the same adapter instance.
     */
    private final Lazy adapterLazy = LazyKt.lazy(new Function0<LxtpCastRecordAdapter>() {
        @Override
        public final LxtpCastRecordFragment.LxtpCastRecordAdapter invoke() {
            return new LxtpCastRecordFragment.LxtpCastRecordAdapter();
        }
    });
    public Map<Integer, View> viewCache = new LinkedHashMap();

    private static final void onBackClick(LxtpCastRecordFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getRouter().back();
    }

    /**
     * The initializer only yields LxtpCastRecordAdapter, so this cast holds.
     */
    private final LxtpCastRecordAdapter getAdapter() {
        return (LxtpCastRecordAdapter) this.adapterLazy.getValue();
    }

    /**
     * Needs binding from onCreateView; without it the first check throws
     * UninitializedPropertyAccessException before anything is attached.
     */
    private final void setupList() {
        LxtpCastRecordFragmentBinding adapterBinding = this.binding;
        LxtpCastRecordFragmentBinding checkedEmptyBinding = null;
        if (adapterBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            adapterBinding = null;
        }
        adapterBinding.rvRecord.setAdapter(getAdapter());
        LxtpCastRecordFragmentBinding layoutBinding = this.binding;
        if (layoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            layoutBinding = null;
        }
        // requireContext throws IllegalStateException if the fragment is not attached;
        // LinearLayoutManager built this way lays rows out vertically.
        layoutBinding.rvRecord.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The adapter receives a mutable copy of the repository records, not the repository
        // list itself.
        getAdapter().setList(CollectionsKt.toMutableList(RecordRepository.INSTANCE.getRecords()));
        LxtpCastRecordFragmentBinding emptyBinding = this.binding;
        if (emptyBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            checkedEmptyBinding = emptyBinding;
        }
        // The no-data text shows only when the repository holds no records, and it reads the
        // repository again rather than the adapter.
        checkedEmptyBinding.tvNodata.setVisibility(RecordRepository.INSTANCE.getRecords().isEmpty() ? View.VISIBLE : View.GONE);
    }

    private final void bindListeners() {
        LxtpCastRecordFragmentBinding toolbarBinding = this.binding;
        if (toolbarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            toolbarBinding = null;
        }
        toolbarBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LxtpCastRecordFragment.onBackClick(LxtpCastRecordFragment.this, view);
            }
        });
    }

    @Override
    public void onFirstShow() {
        super.onFirstShow();
        // setupList runs before bindListeners, so the back button is wired only after the list has
        // been filled.
        setupList();
        bindListeners();
    }

    @Override
    public void clearViewCache() {
        // Does not call super, so only viewCache is emptied here.
        this.viewCache.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        LxtpCastRecordFragmentBinding inflated = LxtpCastRecordFragmentBinding.inflate(inflater,container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "it");
        this.binding = inflated;
        return inflated.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // viewCache was already emptied through the override that super.onDestroyView calls, and
        // the inherited views map is not touched.
        clearViewCache();
    }

    /**
     * A non-static inner class, so each adapter keeps a reference to the fragment that created it.
     */
    public final class LxtpCastRecordAdapter extends BaseQuickAdapter<LxtpRecordEntity, BaseViewHolder> {
        /**
         * One formatter per adapter, using the device's default locale and time zone; for
         * four-digit years each formatted time is 19 characters long.
         */
        private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

        public LxtpCastRecordAdapter() {
            // Every row inflates lxtp_cast_record_item; the list starts with no rows.
            super(R.layout.lxtp_cast_record_item);
        }

        /**
         * Called for each bound row; the title goes into tv_title and the time range into tv_time.
         */
        @Override
        protected void convert(BaseViewHolder holder, LxtpRecordEntity item) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            Intrinsics.checkNotNullParameter(item, "item");
            holder.setText(R.id.tv_title, item.getTitle());
            // Start and end values go to Date as milliseconds since the epoch.
            String startText = this.dateFormat.format(new Date(item.getStartTime()));
            String endText = this.dateFormat.format(new Date(item.getEndTime()));
            // Two 19-character times joined by " - " give a 41-character line, since 19 + 3 + 19 =
            // 41.
            holder.setText(R.id.tv_time, startText + " - " + endText);
        }
    }
}

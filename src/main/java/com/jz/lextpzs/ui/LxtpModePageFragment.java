package com.jz.lextpzs.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jz.lextpzs.databinding.LxtpModePageFragmentBinding;
import com.base.ui.utils.Router;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Page with a toolbar, a record link and six mode icons. Each icon opens quick cast with a
 * location chosen from that icon's tag.
 */
@Route(path = "/module_flavors/mode_page")
public final class LxtpModePageFragment extends CanChangeBaseFragment {

    private LxtpModePageFragmentBinding binding;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    private static final void onRecordClick(LxtpModePageFragment caller, View v) {
        Intrinsics.checkNotNullParameter(caller, "this$0");
        caller.getRouter().navigate("/module_flavors/cast_record");
    }

    private final void setupContent() {
    }

    /**
     * Needs binding, so this must run after onCreateView. onFirstShow calls it once.
     */
    private final void setupListeners() {
        LxtpModePageFragmentBinding binding2 = binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }
        binding2.toolbar.setNavigationOnClickListener(v -> {
            onNavigationClick(this, v);
        });
        binding2 = binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }
        binding2.recordText.setOnClickListener(v -> {
            onRecordClick(this, v);
        });
        binding2 = binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }
        ImageView[] quickIcons = new ImageView[]{
                binding2.mode1Image,
                binding2.mode2Image,
                binding2.mode3Image,
                binding2.mode4Image,
                binding2.mode5Image,
                binding2.mode6Image
        };
        // All six icons share one handler, and only their tags tell them apart.
        for (Object obj : Arrays.asList(quickIcons)) {
            ((ImageView) obj).setOnClickListener(v -> {
                onQuickCastClick(this, v);
            });
        }
    }

    /**
     * Tags 1 to 5 map to str12, str11, route, canChangeBaseFragment and params, in that order. Tag
     * 6 keeps the initial value of str, and any other number sends an empty location. A missing
     * tag throws NullPointerException, and a non-numeric one throws NumberFormatException.
     */
    private static final void onQuickCastClick(LxtpModePageFragment caller, View v) {
        Intrinsics.checkNotNullParameter(caller, "this$0");
        String item = "";
        // The view tag holds the 1-based mode number
        int i = Integer.parseInt(v.getTag().toString());
        String str = "\u7535\u5f71";
        String params = "\u6e38\u620f";
        String canChangeBaseFragment = "\u5bb6\u5ead";



        String route = "\u8f66\u673a";
        String str11 = "\u4f1a\u8bae";
        String str12 = "\u7f51\u8bfe";
        if (!(i != 1)) {
            str = str12;
        } else if (!(i != 2)) {
            str = str11;
        } else if (!(i != 3)) {
            str = route;
        } else if (!(i != 4)) {
            str = canChangeBaseFragment;
        } else if (!(i != 5)) {
            str = params;
        } else if (i != 6) {
            str = item;
        }
        route = str;
        HashMap<String, Object> hashMap = new HashMap<>();
        // pageType is always 2 from this page. Only location varies by icon.
        hashMap.put("pageType", 2);
        hashMap.put("location", route);
        caller.getRouter().navigate("/module_flavors/quick_cast", hashMap);
    }

    private static final void onNavigationClick(LxtpModePageFragment caller, View v) {
        Intrinsics.checkNotNullParameter(caller, "this$0");
        // Toolbar navigation leaves this page through the router's back step.
        caller.getRouter().back();
    }

    @Override
    public void onFirstShow() {
        super.onFirstShow();
        setupContent();
        setupListeners();
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        LxtpModePageFragmentBinding vb = LxtpModePageFragmentBinding.inflate(layoutInflater, container, false);
        Intrinsics.checkNotNullExpressionValue(vb, "it");
        binding = vb;
        return vb.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}

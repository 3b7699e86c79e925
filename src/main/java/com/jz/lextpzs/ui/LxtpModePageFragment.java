/*
 * Presents a mode-selection page with a toolbar, a record link and six mode images, all wired to
 * router navigation. The binding is created in onCreateView, and onFirstShow then attaches the
 * listeners. The record link opens the cast record route, and the toolbar navigation goes back.
 * Each mode image shares one handler that reads the image's tag and opens the quick cast route
 * with pageType 2 and the location chosen for that tag.
 */
package com.jz.lextpzs.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jz.lextpzs.databinding.LxtpModePageFragmentBinding;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

@Route(path = "/module_flavors/mode_page")
public final class LxtpModePageFragment extends CanChangeBaseFragment {

    private LxtpModePageFragmentBinding binding;
    /**
     * Emptied by clearViewCache when the view is destroyed.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    private static final void onRecordClick(LxtpModePageFragment caller, View v) {
        Intrinsics.checkNotNullParameter(caller, "this$0");
        caller.getRouter().navigate("/module_flavors/cast_record");
    }

    private final void setupContent() {
    }

    /**
     * Must run after onCreateView, since each binding access throws while binding is null.
     */
    private final void setupListeners() {
        LxtpModePageFragmentBinding pageBinding = binding;
        if (pageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            pageBinding = null;
        }
        pageBinding.toolbar.setNavigationOnClickListener(v -> {
            onNavigationClick(this, v);
        });
        pageBinding = binding;
        if (pageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            pageBinding = null;
        }
        pageBinding.recordText.setOnClickListener(v -> {
            onRecordClick(this, v);
        });
        pageBinding = binding;
        if (pageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            pageBinding = null;
        }
        // The order of this array does not matter, because the handler reads each image's tag
        // rather than its position.
        ImageView[] quickIcons = new ImageView[]{
                pageBinding.mode1Image,
                pageBinding.mode2Image,
                pageBinding.mode3Image,
                pageBinding.mode4Image,
                pageBinding.mode5Image,
                pageBinding.mode6Image
        };
        // One shared handler for all six images.
        for (ImageView icon : quickIcons) {
            icon.setOnClickListener(v -> {
                onQuickCastClick(this, v);
            });
        }
    }

    /**
     * Tags 1 to 5 map to mode1Location to mode5Location. Tag 6 keeps the initial value of
     * location, and any other number sends an empty location. A missing
     * tag throws NullPointerException, and a non-numeric one throws NumberFormatException.
     */
    private static final void onQuickCastClick(LxtpModePageFragment caller, View v) {
        Intrinsics.checkNotNullParameter(caller, "this$0");
        // The view tag holds the 1-based mode number
        int mode = Integer.parseInt(v.getTag().toString());
        String location = "\u7535\u5f71";
        String mode5Location = "\u6e38\u620f";
        String mode4Location = "\u5bb6\u5ead";
        String mode3Location = "\u8f66\u673a";
        String mode2Location = "\u4f1a\u8bae";
        String mode1Location = "\u7f51\u8bfe";
        if (mode == 1) {
            location = mode1Location;
        } else if (mode == 2) {
            location = mode2Location;
        } else if (mode == 3) {
            location = mode3Location;
        } else if (mode == 4) {
            location = mode4Location;
        } else if (mode == 5) {
            location = mode5Location;
        } else if (mode != 6) {
            location = "";
        }
        // Every quick cast started from this page uses pageType 2; only location varies.
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageType", 2);
        params.put("location", location);
        caller.getRouter().navigate("/module_flavors/quick_cast", params);
    }

    private static final void onNavigationClick(LxtpModePageFragment caller, View v) {
        Intrinsics.checkNotNullParameter(caller, "this$0");
        // Goes back through the router, not through the activity's back handling.
        caller.getRouter().back();
    }

    @Override
    public void onFirstShow() {
        super.onFirstShow();
        // setupContent runs before the listeners are attached.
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
        // Clearing the cache after the view is torn down keeps no views from the old layout.
        clearViewCache();
    }
}

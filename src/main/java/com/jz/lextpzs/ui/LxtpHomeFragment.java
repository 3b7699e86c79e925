/*
 * Routed home screen whose binding is inflated in onCreateView and whose buttons are wired once in
 * onFirstShow. The cast button and the three mode buttons go through openQuickCast, which builds
 * the quick cast parameter map. The more-mode link and the six tool buttons navigate by path
 * alone, with no parameters.
 */
package com.jz.lextpzs.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jz.lextpzs.databinding.LxtpHomeFragmentBinding;

import java.util.HashMap;
import java.util.Map;

/**
 * Home tab: quick cast, the first three cast modes with a link to all of them, and six tools.
 */
@Route(path = "/module_flavors/home")
public final class LxtpHomeFragment extends CanChangeBaseFragment {
    /**
     * Tool routes by position: tools[i] opens TOOL_ROUTES[i]. The order here must match tool1 to
     * tool6, and fewer than six entries would make the loop throw ArrayIndexOutOfBoundsException.
     */
    private static final String[] TOOL_ROUTES = {
            "/module_flavors/compass",
            "/module_flavors/flashlight",
            "/module_flavors/level_gauge",
            "/module_flavors/protractor",
            "/module_flavors/ruler",
            "/module_flavors/pic_compress"
    };

    private LxtpHomeFragmentBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LxtpHomeFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onFirstShow() {
        super.onFirstShow();
        // pageType 0 with a null location, so quick cast gets a map holding only pageType.
        binding.cast.setOnClickListener(v -> openQuickCast(0, null));
        // The same locations as the mode page's first three icons.
        binding.mode1.setOnClickListener(v -> openQuickCast(2, "网课"));
        binding.mode2.setOnClickListener(v -> openQuickCast(2, "会议"));
        binding.mode3.setOnClickListener(v -> openQuickCast(2, "车机"));
        binding.moreMode.setOnClickListener(v -> getRouter().navigate("/module_flavors/mode_page"));
        View[] tools = {binding.tool1, binding.tool2, binding.tool3, binding.tool4, binding.tool5, binding.tool6};
        for (int i = 0; i < tools.length; i++) {
            String route = TOOL_ROUTES[i];
            tools[i].setOnClickListener(v -> getRouter().navigate(route));
        }
    }

    /**
     * A null location leaves the key out of the map. (2, "会议") sends pageType 2 and location 会议,
     * while (0, null) sends pageType 0 alone.
     */
    private void openQuickCast(int pageType, String location) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageType", pageType);
        if (location != null) {
            params.put("location", location);
        }
        getRouter().navigate("/module_flavors/quick_cast", params);
    }
}

/*
 * Routed explore screen: onCreateView inflates the binding, and onFirstShow wires its clicks once,
 * so the binding must exist before the first show. The settings icon routes to the setting page.
 * Each of the five play containers routes to quick cast with pageType 3 and a playName built from
 * its position.
 */
package com.jz.lextpzs.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jz.lextpzs.databinding.LxtpExploreFragmentBinding;

import java.util.HashMap;
import java.util.Map;

/**
 * Explore tab: the settings entry and five videos that quick cast plays (raw lxtp_play1..5).
 */
@Route(path = "/module_flavors/explore")
public final class LxtpExploreFragment extends CanChangeBaseFragment {
    private LxtpExploreFragmentBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LxtpExploreFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onFirstShow() {
        super.onFirstShow();
        binding.settingIcon.setOnClickListener(v -> getRouter().navigate("/module_flavors/setting"));
        View[] plays = {binding.play1Container, binding.play2Container, binding.play3Container,
                binding.play4Container, binding.play5Container};
        // Container i sends lxtp_play(i + 1), so the third container (i = 2) sends lxtp_play3.
        // playName is a new local on each pass, so each lambda keeps its own name.
        for (int i = 0; i < plays.length; i++) {
            String playName = "lxtp_play" + (i + 1);
            plays[i].setOnClickListener(v -> {
                Map<String, Object> params = new HashMap<>();
                params.put("pageType", 3);
                params.put("playName", playName);
                getRouter().navigate("/module_flavors/quick_cast", params);
            });
        }
    }
}

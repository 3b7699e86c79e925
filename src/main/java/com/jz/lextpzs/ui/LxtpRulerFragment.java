/*
 * Turns a draggable slider into an on-screen ruler reading in centimetres. Once the left ruler has
 * been laid out, its height sets how far the slider can travel and how many centimetres one pixel
 * is worth, so the full drag range equals 12 cm. Each drag moves the slider within that range,
 * stretches the length layout down to it and updates the text. Reset returns everything to zero
 * and shows the tip again.
 */
package com.jz.lextpzs.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jz.lextpzs.databinding.LxtpRulerFragmentBinding;
import com.base.ui.utils.ScreenUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.ranges.RangesKt;

@Route(path = "/module_flavors/ruler")
public final class LxtpRulerFragment extends CanChangeBaseFragment {

    private LxtpRulerFragmentBinding binding;
    /**
     * Stays zero until the post-layout pass, so any reading before that shows 0.0cm.
     */
    private float cmPerPixel;
    private float initialViewY;
    private float touchStartY;
    private float maxDragY;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    private void calibrateScale() {
        // Posting waits for layout, so getHeight returns the measured height rather than 0.
        binding.leftRuler.post(this::updateScaleAfterLayout);
    }

    private void bindListeners() {
        binding.backButton.setOnClickListener(v -> getRouter().back());
        binding.slider.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Raw screen coordinates keep the drag reference fixed even though the slider
                    // itself moves under the finger.
                    touchStartY = event.getRawY();
                    initialViewY = v.getY();
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (binding.vTips.getVisibility() == View.VISIBLE) {
                        binding.vTips.setVisibility(View.GONE);
                    }

                    float currentTouchY = event.getRawY();
                    float deltaY = currentTouchY - touchStartY;
                    float newY = initialViewY + deltaY;

                    // keep the slider between the top and the end of the ruler
                    float clampedY = RangesKt.coerceIn(newY, 0.0F, maxDragY);
                    v.setY(clampedY);
                    binding.lengthLayout.setMinHeight((int) clampedY);
                    updateReading(clampedY);
                    break;
            }
            // Consuming every event, including UP and CANCEL, keeps this view receiving the whole
            // gesture.
            return true;
        });
        binding.resetText.setOnClickListener(v -> {
            if (binding.vTips.getVisibility() != View.VISIBLE) {
                binding.vTips.setVisibility(View.VISIBLE);
            }
            binding.slider.setY(0);
            binding.lengthLayout.setMinHeight(0);
            updateReading(0.0f);
        });
    }

    private void updateScaleAfterLayout() {
        int availableHeight = binding.leftRuler.getHeight();
        float sliderHeight = ScreenUtils.INSTANCE.dp(5.0f);
        float totalCm = 12.0f;

        // For example, a 1210 px ruler and a slider height of 10 give maxDragY 1200 and cmPerPixel
        // 0.01, so a 612 px drag reads 6.1cm.
        maxDragY = availableHeight - sliderHeight;
        cmPerPixel = totalCm / maxDragY;

        updateReading(0.0f);
    }

    private void updateReading(float currentTopPx) {
        // The result is rounded to one decimal place using the default locale, so the decimal
        // separator follows the device language.
        binding.lengthText.setText(String.format("%.1fcm", currentTopPx * cmPerPixel));
    }

    @Override
    public void onFirstShow() {
        super.onFirstShow();
        calibrateScale();
        bindListeners();
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LxtpRulerFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}

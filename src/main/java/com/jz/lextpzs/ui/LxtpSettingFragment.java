/*
 * Settings screen whose rows open a contact dialog or route to the user agreement, privacy policy,
 * about and feedback pages, while the toolbar icon goes back. onCreateView inflates the view
 * binding, and onFirstShow later attaches the click handlers to it, so the binding must exist
 * before the first show. The agreement and privacy rows share one route and differ only in the url
 * argument they pass.
 */
package com.jz.lextpzs.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import com.alibaba.android.arouter.facade.annotation.Route;
import com.jz.lextpzs.databinding.LxtpSettingFragmentBinding;
import com.cydanix.ui.dialog.LxtpContactDialog;
import com.app.base.core.web.config.AgreementUrls;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/**
 * Registers this fragment with ARouter under the path the router navigates to.
 */
@Route(path = "/module_flavors/setting")
public final class LxtpSettingFragment extends CanChangeBaseFragment {
    /**
     * Keyed by integer and emptied by clearViewCache when the view is destroyed.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    private LxtpSettingFragmentBinding binding;

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    /**
     * Shows the contact dialog on the hosting activity, which requireActivity needs to be
     * attached.
     */
    private static final void onContactClick(LxtpSettingFragment fragment, View view) {
        LxtpContactDialog.Companion.show(fragment.requireActivity());
    }

    private final void initData() {
    }

    private static final void onAgreementClick(LxtpSettingFragment fragment, View view) {
        // The route receives a single url argument holding the user agreement address.
        fragment.getRouter().navigate("/module_mine/index/secrets", MapsKt.mapOf(TuplesKt.to("url", AgreementUrls.INSTANCE.getUserAgreementUrl())));
    }

    private static final void onPrivacyPolicyClick(LxtpSettingFragment fragment, View view) {
        fragment.getRouter().navigate("/module_mine/index/secrets", MapsKt.mapOf(TuplesKt.to("url", AgreementUrls.INSTANCE.getPrivacyPolicyUrl())));
    }

    private static final void onAboutUsClick(LxtpSettingFragment fragment, View view) {
        // No arguments reach the about page.
        fragment.getRouter().navigate("/module_flavors/about_us");
    }

    private static final void onFeedbackClick(LxtpSettingFragment fragment, View view) {
        fragment.getRouter().navigate("/module_flavors/feedback");
    }

    private static final void onBackClick(LxtpSettingFragment fragment, View view) {
        fragment.getRouter().back();
    }

    /**
     * Reads the binding set in onCreateView. Each handler passes this fragment to a static helper
     * that uses its router or activity.
     */
    private final void bindClickListeners() {
        this.binding.toolbar.setNavigationOnClickListener(view -> onBackClick(this, view));
        this.binding.contactView.setOnClickListener(view -> onContactClick(this, view));
        this.binding.agreementView.setOnClickListener(view -> onAgreementClick(this, view));
        this.binding.privacyView.setOnClickListener(view -> onPrivacyPolicyClick(this, view));
        this.binding.aboutView.setOnClickListener(view -> onAboutUsClick(this, view));
        this.binding.feedbackView.setOnClickListener(view -> onFeedbackClick(this, view));
    }

    @Override
    public void onFirstShow() {
        super.onFirstShow();
        initData();
        bindClickListeners();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        LxtpSettingFragmentBinding inflated = LxtpSettingFragmentBinding.inflate(layoutInflater, viewGroup, false);
        this.binding = inflated;
        return inflated.getRoot();
    }

    /**
     * Empties the view cache; the binding field still holds the old view afterwards.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}

/*
 * Shows the about-us screen. onCreateView inflates and stores the layout binding, and onFirstShow
 * then hides the company line, sets the toolbar title and version text, and attaches the click
 * handlers. The version string is read once from the package manager through a lazy holder and
 * reused afterwards. The toolbar's navigation button goes back through the router, while the user
 * agreement and privacy policy texts both open the same route, each passing its own URL under the
 * key url. Every read of binding needs onCreateView to have run first.
 */
package com.jz.lextpzs.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.base.core.web.config.AgreementUrls;
import com.jz.lextpzs.databinding.LxtpAboutUsFragmentBinding;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

@Route(path = "/module_flavors/about_us")
public final class LxtpAboutUsFragment extends CanChangeBaseFragment {
    private LxtpAboutUsFragmentBinding binding;
    /**
     * Created once per fragment instance; the supplier runs on the first getVersion call, and a
     * lookup error thrown there reaches that caller.
     */
    private final Lazy versionLazy = LazyKt.lazy(LxtpAboutUsFragment$VersionSupplier.INSTANCE);
    /**
     * Separate from the inherited views map; this class empties only viewCache.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    private static final void onBackClick(LxtpAboutUsFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getRouter().back();
    }

    private static final void onPrivacyClick(LxtpAboutUsFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The privacy and agreement links share this route path and differ only in the url entry,
        // which is read from AgreementUrls when the click happens.
        fragment.getRouter().navigate("/module_mine/index/secrets_hw", MapsKt.mapOf(TuplesKt.to("url", AgreementUrls.INSTANCE.getPrivacyPolicyUrl())));
    }

    private static final void onAgreementClick(LxtpAboutUsFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getRouter().navigate("/module_mine/index/secrets_hw", MapsKt.mapOf(TuplesKt.to("url", AgreementUrls.INSTANCE.getUserAgreementUrl())));
    }

    private final void bindListeners() {
        LxtpAboutUsFragmentBinding toolbarBinding = this.binding;
        LxtpAboutUsFragmentBinding checkedPrivacyBinding = null;
        if (toolbarBinding == null) {
            // Reached when binding has not yet been stored by onCreateView; this throws
            // UninitializedPropertyAccessException naming binding, so no listener gets attached.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            toolbarBinding = null;
        }
        toolbarBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LxtpAboutUsFragment.onBackClick(LxtpAboutUsFragment.this, view);
            }
        });
        LxtpAboutUsFragmentBinding agreementBinding = this.binding;
        if (agreementBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            agreementBinding = null;
        }
        agreementBinding.textUserAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LxtpAboutUsFragment.onAgreementClick(LxtpAboutUsFragment.this, view);
            }
        });
        LxtpAboutUsFragmentBinding privacyBinding = this.binding;
        if (privacyBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            checkedPrivacyBinding = privacyBinding;
        }
        checkedPrivacyBinding.textPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LxtpAboutUsFragment.onPrivacyClick(LxtpAboutUsFragment.this, view);
            }
        });
    }

    private final void bindViews() {
        LxtpAboutUsFragmentBinding companyBinding = this.binding;
        LxtpAboutUsFragmentBinding checkedVersionBinding = null;
        if (companyBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            companyBinding = null;
        }
        // The company line is removed and takes no layout space.
        companyBinding.tvCompany.setVisibility(View.GONE);
        LxtpAboutUsFragmentBinding titleBinding = this.binding;
        if (titleBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            titleBinding = null;
        }
        // The toolbar title is set here in code, not taken from the layout.
        titleBinding.nameToolbar.setText("关于我们");
        LxtpAboutUsFragmentBinding versionBinding = this.binding;
        if (versionBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            checkedVersionBinding = versionBinding;
        }
        // The first call starts the lazy package lookup; later calls, including from a recreated
        // view, reuse the stored string.
        checkedVersionBinding.textVersion.setText(getVersion());
    }

    @Override
    public void onFirstShow() {
        super.onFirstShow();
        // bindViews runs before bindListeners; both need binding set by onCreateView, and either
        // one throws if it is missing.
        bindViews();
        bindListeners();
    }

    @Override
    public void clearViewCache() {
        // Does not call super, so only viewCache is emptied here.
        this.viewCache.clear();
    }

    /**
     * Returns the lazily read versionName; if the package info reports a null versionName, the
     * not-null check throws NullPointerException instead of returning null.
     */
    public final String getVersion() {
        Object value = this.versionLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-VERSION>(...)");
        return (String) value;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false, so the container only supplies layout parameters and the
        // fragment framework adds the returned root itself.
        LxtpAboutUsFragmentBinding inflated = LxtpAboutUsFragmentBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "it");
        // Must be stored before onFirstShow, since bindViews and bindListeners read it.
        this.binding = inflated;
        return inflated.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // super.onDestroyView already calls this class's clearViewCache override, so this second
        // call finds viewCache empty.
        clearViewCache();
    }
}

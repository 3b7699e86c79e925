/*
 * Shows a quick-cast help image chosen by pageType. The router injector fills pageType from the
 * argument bundle, onCreateView stores the layout binding, and onFirstShow sets the image and
 * wires the toolbar back button to the router. pageType 0 selects the first help image, and any
 * other value selects the second.
 */
package com.jz.lextpzs.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jz.lextpzs.R;
import com.jz.lextpzs.databinding.LxtpCastTutorialFragmentBinding;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * @description 快速投屏教程页面：按 pageType 显示不同的帮助图。
 */
@Route(path = "/module_flavors/cast_tutorial")
public final class LxtpCastTutorialFragment extends CanChangeBaseFragment {
    private LxtpCastTutorialFragmentBinding binding;
    /**
     * LxtpCastTutorialFragment$$ARouter$$Autowired.inject assigns this field directly, so it has
     * to stay non-private and non-final.
     */
    @Autowired
    public int pageType;
    public Map<Integer, View> viewCache = new LinkedHashMap();

    private final void updateImage() {
        LxtpCastTutorialFragmentBinding imageBinding = this.binding;
        if (imageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            imageBinding = null;
        }
        // For example, pageType 1, 2 or -1 all show lxtp_quick_cast_help2, and only 0 shows help1;
        // a pageType change made later needs updateImage to run again.
        imageBinding.ivHelpBg.setImageResource(this.pageType == 0 ? R.drawable.lxtp_quick_cast_help1 : R.drawable.lxtp_quick_cast_help2);
    }

    private final void bindListeners() {
        LxtpCastTutorialFragmentBinding toolbarBinding = this.binding;
        if (toolbarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            toolbarBinding = null;
        }
        toolbarBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LxtpCastTutorialFragment.onBackClick(LxtpCastTutorialFragment.this, view);
            }
        });
    }

    private static final void onBackClick(LxtpCastTutorialFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getRouter().back();
    }

    @Override
    public void onFirstShow() {
        // updateImage reads pageType, so injection has to happen before this point for a passed
        // value to count; otherwise the field default 0 picks the first image.
        super.onFirstShow();
        updateImage();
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
        LxtpCastTutorialFragmentBinding inflated = LxtpCastTutorialFragmentBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "it");
        // Must be stored before onFirstShow, since updateImage and bindListeners read it and throw
        // if it is missing.
        this.binding = inflated;
        return inflated.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // viewCache was already emptied through the override that super.onDestroyView calls, and
        // the inherited views map is not cleared here.
        clearViewCache();
    }
}

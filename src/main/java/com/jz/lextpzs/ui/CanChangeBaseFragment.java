/*
 * Base fragment holding an integer-keyed view map; onDestroyView runs the parent teardown first,
 * then clearViewCache.
 */
package com.jz.lextpzs.ui;

import android.view.View;

import com.base.ui.utils.CMBaseFragment;

import java.util.LinkedHashMap;
import java.util.Map;

public class CanChangeBaseFragment extends CMBaseFragment {
    /**
     * Insertion-ordered; a subclass that overrides clearViewCache without calling super leaves
     * this map uncleared.
     */
    public Map<Integer, View> views = new LinkedHashMap();

    @Override
    public void clearViewCache() {
        this.views.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}

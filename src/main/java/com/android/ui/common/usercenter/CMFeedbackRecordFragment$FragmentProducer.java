/*
 * A zero-argument function that hands back the fragment given to its constructor. The feedback
 * record fragment wraps itself in one so it can serve as the owner of its own view-model store.
 */
package com.android.ui.common.usercenter;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CMFeedbackRecordFragment$FragmentProducer extends Lambda<Fragment> implements Function0<Fragment> {
    final Fragment fragment;

    public CMFeedbackRecordFragment$FragmentProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }
}

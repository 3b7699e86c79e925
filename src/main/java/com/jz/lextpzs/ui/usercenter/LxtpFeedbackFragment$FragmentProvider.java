/*
 * Returns the fragment given at construction each time it is invoked, serving as the owner
 * producer for the feedback screen's view model store.
 */
package com.jz.lextpzs.ui.usercenter;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LxtpFeedbackFragment$FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
    final Fragment fragment;

    public LxtpFeedbackFragment$FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }
}

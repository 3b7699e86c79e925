/*
 * Wraps a fragment in a zero-argument Kotlin function that returns that same fragment on each
 * invoke, so it can serve as an owner producer.
 */
package com.jz.lextpzs.ui.usercenter;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LxtpFeedbackRecordFragment$FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
  public LxtpFeedbackRecordFragment$FragmentProvider(Fragment fragment) {
    super(0);
    this.fragment = fragment;
  }

  final Fragment fragment;

  @Override
  public final Fragment invoke() {
    return fragment;
  }
}

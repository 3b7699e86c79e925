/*
 * Hosts a bottom tab bar whose buttons each swap in a child fragment. onFirstShow builds one radio
 * button per title from three resource arrays (icons, page entries, titles) and creates each page
 * fragment through the router. The radio group's check listener either rejects a locked tab or
 * calls switchTab, which hides the other pages and shows the chosen one. selectTab and tab-jump
 * events only check a button, so they go through the same listener and lock rule. The binding must
 * be set by onCreateView before onFirstShow, because every access throws when it is still null.
 */
package com.jz.lextpzs.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jz.lextpzs.R;
import com.jz.lextpzs.databinding.LxtpMainFragmentBinding;
import com.base.ui.utils.CMBaseActivity;
import com.base.ui.utils.CMBaseFragment;
import com.mm.pp.vv.ui.utils.data.CMTabJumpEvent;
import com.mm.pp.vv.ui.utils.data.TabSettings;
import com.mm.pp.vv.ui.utils.data.TabStore;
import com.base.ui.utils.ResourceHelper;
import com.base.ui.utils.TabReporter;
import com.base.ui.utils.StatusBarHelper;
import com.base.ui.utils.LogUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

@Route(path = "/module_flavors/main")
public final class LxtpMainFragment extends CanChangeBaseFragment {

    private LxtpMainFragmentBinding binding;
    /**
     * Holds page fragments in the same order as the buttons, so a button's id doubles as its index
     * here.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * The selected position, or -1 before the first tab has been shown.
     */
    private int currentIndex = -1;
    /**
     * Emptied by clearViewCache when the view is destroyed.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    private static final void onTabCheckedChange(LxtpMainFragment owner, RadioGroup group, int checkedId) {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // A locked id never reaches switchTab; the radio group is checked back to currentIndex,
        // and check(-1) clears the selection when nothing has been shown yet.
        if (TabSettings.INSTANCE.isLocked(checkedId)) {
            // Locked tab: remember the request and restore the previous selection
            TabStore.save(checkedId);
            LxtpMainFragmentBinding mainBinding = owner.binding;
            if (mainBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                mainBinding = null;
            }
            mainBinding.bottomTabs.check(owner.currentIndex);
            return;
        }
        owner.switchTab(checkedId);
    }

    private static final void onTabJump(LxtpMainFragment owner, Integer position) {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullExpressionValue(position, "it");
        owner.selectTab(position.intValue());
    }

    /**
     * The hide, add and show steps all run in one transaction. Any exception is swallowed: with
     * four pages, position 5 throws in fragments.get before currentIndex changes, so nothing is
     * shown, reported or remembered.
     */
    private final void switchTab(int position) {
        try {
            // Re-checking the current button, such as after a locked tab restores it, ends here
            // without a transaction.
            if (currentIndex == position) {
                return;
            }
            FragmentTransaction tx = getChildFragmentManager().beginTransaction();
            Intrinsics.checkNotNullExpressionValue(tx, "childFragmentManager.beginTransaction()");
            Fragment next = fragments.get(position);
            Fragment prev = currentIndex >= 0 ? fragments.get(currentIndex) : null;
            List<Fragment> toHide = new ArrayList<>();
            for (Fragment it : fragments) {
                // Hides every attached page except the target, not only the previous one, so no
                // two pages stay visible.
                if (!Intrinsics.areEqual(it, next) && it.isAdded()) {
                    toHide.add(it);
                }
            }
            for (Fragment it : toHide) {
                tx.hide(it);
            }
            // Set before commit, so later checks compare against the new position even though the
            // commit is asynchronous.
            currentIndex = position;
            if (prev != null) {
                tx.hide(prev);
            }
            if (!next.isAdded()) {
                // Detaching the fragment from any earlier state in a separate transaction comes
                // before adding it to the container hw_main_pager.
                getChildFragmentManager().beginTransaction().remove(next).commitAllowingStateLoss();
                tx.add(R.id.hw_main_pager, next);
            }
            tx.show(next);
            tx.commitAllowingStateLoss();
            // Reporting and remembering happen only after a commit has been queued, never for a
            // rejected or failed switch.
            TabReporter.INSTANCE.report(position);
            TabStore.remember(position);
        } catch (Exception e) {
        }
    }

    @Override
    public void onFirstShow() {
        super.onFirstShow();
        // Window background and status bar styling apply only while the fragment is attached to an
        // activity.
        Activity activity = getActivity();
        if (activity != null) {
            Activity currentActivity = CMBaseActivity.Companion.instance();
            currentActivity.getWindow().getDecorView().setBackground(new ColorDrawable(ContextCompat.getColor(requireActivity(), R.color.light_white)));
            StatusBarHelper statusBarHelper = StatusBarHelper.INSTANCE;
            FragmentActivity requireActivity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            statusBarHelper.setTranslucent(requireActivity);
            FragmentActivity requireActivity2 = requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity()");
            statusBarHelper.setLightMode(requireActivity2);
            statusBarHelper.applyInsets(requireActivity(), true);
        }
        TypedArray icons = getResources().obtainTypedArray(
                ResourceHelper.getId(getContext(), "king_tab_icon"));
        Intrinsics.checkNotNullExpressionValue(icons, "resources.obtainTypedArr\u2026ontext, \"king_tab_icon\"))");
        String[] pages = getResources().getStringArray(
                ResourceHelper.getId(getContext(), "king_fragment_name"));
        Intrinsics.checkNotNullExpressionValue(pages, "resources.getStringArray\u2026t, \"king_fragment_name\"))");
        // The page list is rebuilt from the resource arrays; titles set the loop count, so icons
        // and pages must have at least as many entries.
        fragments.clear();
        String[] titles = getResources().getStringArray(
                ResourceHelper.getId(getContext(), "tab_name"));
        Intrinsics.checkNotNullExpressionValue(titles, "resources.getStringArray\u2026Res(context, \"tab_name\"))");
        int index = 0;
        int length = titles.length;
        while (index < length) {
            int idx = index++;
            AppCompatRadioButton btn = new AppCompatRadioButton(getActivity());
            btn.setText(titles[idx]);
            // The id equals the array index, which is the value switchTab later uses as a list
            // position.
            btn.setId(idx);
            btn.setGravity(Gravity.CENTER);
            btn.setTextSize(12.0f);
            btn.setTextColor(ContextCompat.getColorStateList(requireActivity(), R.color.selector_tab_color));
            btn.setButtonDrawable(null);
            btn.getPaint().setFakeBoldText(true);
            btn.setCompoundDrawablesWithIntrinsicBounds(null,
                    ContextCompat.getDrawable(requireActivity(), icons.getResourceId(idx, 0)),
                    null, null);
            // Zero width with weight 1 gives every button an equal share of the bar.
            btn.setLayoutParams(new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.WRAP_CONTENT, 1.0f));
            LxtpMainFragmentBinding mainBinding = binding;
            if (mainBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                mainBinding = null;
            }
            mainBinding.bottomTabs.addView(btn);
            String entry = pages[idx];
            Intrinsics.checkNotNullExpressionValue(entry, "fragmentArray[index]");
            // Parameters come from the whole entry, while only the text before the first "?" picks
            // the route; for example, "a/b?x=1" gives route "a/b".
            Map<String, Object> params = getRouter().buildParams(entry);
            // Route path is the part before any query string
            String route = StringsKt.split(entry, new String[]{"?"}, false, 0).get(0);
            Fragment frag = getRouter().createFragment(route, params);
            // A null fragment is skipped, but its button is still added.
            if (frag != null) {
                fragments.add(frag);
            }
        }
        // Released once all icon ids have been read in the loop.
        icons.recycle();
        LxtpMainFragmentBinding mainBinding = binding;
        if (mainBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            mainBinding = null;
        }
        // The listener must be attached before check(0) below, or the first page would never be
        // shown.
        mainBinding.bottomTabs.setOnCheckedChangeListener((RadioGroup group, int checkedId) -> {
            onTabCheckedChange(this, group, checkedId);
        });
        mainBinding = binding;
        if (mainBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            mainBinding = null;
        }
        // Selects the first tab through the listener, which runs the lock check and switchTab(0).
        mainBinding.bottomTabs.check(0);
        // A jump event carries a position, which is handed to selectTab.
        CMTabJumpEvent.observe(this, position -> {
            onTabJump(this, position);
        });
    }

    @Override
    public void onVisible() {
        super.onVisible();
        LogUtils.INSTANCE.log("\u5f53\u524d\u5df2\u8fdb\u5165\u5ba1\u6838\u7248\u754c\u9762");
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    /**
     * Returns true on every path. A set consume-next-back flag is cleared and returns before any other
     * effect. Otherwise isClickAllowed() decides between opening the home screen and only showing
     * a short toast 300 pixels above the bottom.
     */
    @Override
    public boolean onBackPressed() {
        if (CMBaseFragment.Companion.getConsumeNextBack()) {
            CMBaseFragment.Companion.setConsumeNextBack(false);
            return true;
        }
        // The not-allowed branch sends the home intent, which brings the launcher to the front
        // instead of finishing this activity.
        if (!isClickAllowed()) {
            super.onBackPressed();
            Intent homeIntent = new Intent("android.intent.action.MAIN");
            homeIntent.addCategory("android.intent.category.HOME");
            startActivity(homeIntent);
        } else {
            Toast toast = Toast.makeText(getContext(), "\u518d\u6309\u4e00\u6b21\u9000\u51fa\u7a0b\u5e8f", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.BOTTOM, 0, 300);
            toast.show();
        }
        return true;
    }

    /**
     * Checks a button instead of calling switchTab directly, so a locked position is stored and
     * rejected just as a tap would be.
     */
    public final void selectTab(int position) {
        LxtpMainFragmentBinding mainBinding = binding;
        if (mainBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            mainBinding = null;
        }
        mainBinding.bottomTabs.check(position);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The inflated view is not attached to the container here; the fragment manager attaches
        // it.
        LxtpMainFragmentBinding inflated = LxtpMainFragmentBinding.inflate(layoutInflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "it");
        binding = inflated;
        return inflated.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the cache after the view is gone, so stale entries are not reused by a later
        // view.
        clearViewCache();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

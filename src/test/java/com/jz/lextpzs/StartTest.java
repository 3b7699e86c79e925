/*
 * Drives the start activity under Robolectric through the first-run consent dialog, the bottom
 * tabs, rotation and the back key, checking what each step leaves on screen. Each test launches
 * LxtpIndexAct through AppStart or an ActivityController, finds controls by their visible text or
 * id, and calls AppStart.idle after each tap so posted work runs before the asserts. The consent
 * answer is remembered: once agreed, a second launch shows no new dialog. rotate and tabs are
 * shared helpers, and tabs is also used by WebTabsTest to reach the web tabs.
 */
package com.jz.lextpzs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.jz.lextpzs.ui.LxtpExploreFragment;
import com.jz.lextpzs.ui.LxtpHomeFragment;
import com.jz.lextpzs.ui.LxtpMainFragment;
import com.jz.lextpzs.ui.LxtpQuickCastFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void consentFirstThenTabsAndNoConsentOnNextStart() {
        LxtpIndexAct first = AppStart.launch();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        // No page may be on screen while the consent is up, so shown must return null.
        assertNull(AppStart.shown(first));

        // Declining must leave the dialog up; the app does not go past consent without agreement.
        AppStart.findByText(consent.getWindow().getDecorView(), "不同意").performClick();
        AppStart.idle();
        assertTrue(consent.isShowing());

        // Agreeing closes the dialog and shows the main fragment, whose bottom group must hold
        // four tabs with the first labelled 首页.
        AppStart.findByText(consent.getWindow().getDecorView(), "同意并继续").performClick();
        AppStart.idle();
        assertFalse(consent.isShowing());
        assertTrue(AppStart.shown(first) instanceof LxtpMainFragment);
        RadioGroup tabs = tabs(first);
        assertEquals(4, tabs.getChildCount());
        assertEquals("首页", ((RadioButton) tabs.getChildAt(0)).getText().toString());

        // A second launch must not build a new dialog: getLatestDialog still returns the first
        // one, and the main fragment shows at once.
        LxtpIndexAct second = AppStart.launch();
        assertSame(consent, ShadowDialog.getLatestDialog());
        assertTrue(AppStart.shown(second) instanceof LxtpMainFragment);
    }

    @Test
    public void consentLinksOpenThePolicyPageAboveTheConsent() {
        LxtpIndexAct activity = AppStart.launch();
        Dialog consent = ShadowDialog.getLatestDialog();
        // Tapping the policy link text must start LxtpPolicyWebAct with the privacy URL as its
        // "url" extra while the consent stays up underneath.
        AppStart.findByText(consent.getWindow().getDecorView(), "《隐私政策》").performClick();
        AppStart.idle();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(LxtpPolicyWebAct.class.getName(), page.getComponent().getClassName());
        assertEquals(com.app.base.core.web.config.AgreementUrls.INSTANCE.getPrivacyPolicyUrl(), page.getStringExtra("url"));
        assertTrue(consent.isShowing());
    }

    @Test
    public void consentStaysThroughBackAnOutsideTapAndARotation() {
        // setup takes the activity through create, start and resume, so the consent dialog is
        // already showing here.
        ActivityController<LxtpIndexAct> controller = Robolectric.buildActivity(LxtpIndexAct.class).setup();
        LxtpIndexAct activity = controller.get();
        Dialog consent = ShadowDialog.getLatestDialog();
        // Back as a down and up pair, then a touch outside the window; none of these may dismiss
        // the consent.
        consent.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        consent.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        consent.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        AppStart.idle();
        assertTrue(consent.isShowing());

        // assertSame requires that the activity is kept, not recreated, across the rotation; the
        // dialog must stay and still no page may show.
        rotate(controller);
        assertSame(activity, controller.get());
        assertTrue(consent.isShowing());
        assertNull(AppStart.shown(activity));
    }

    @Test
    public void aRotationKeepsTheShownTabAndThePageArguments() {
        ActivityController<LxtpIndexAct> controller = Robolectric.buildActivity(LxtpIndexAct.class).setup();
        AppStart.findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意并继续").performClick();
        AppStart.idle();
        // Child 1 of the bottom group is the explore tab, as the later find for
        // LxtpExploreFragment checks.
        tabs(controller.get()).getChildAt(1).performClick();
        AppStart.idle();
        rotate(controller);
        LxtpMainFragment main = (LxtpMainFragment) AppStart.shown(controller.get());
        // Exactly one child fragment may be visible after rotation, and it must be the explore tab
        // chosen before it.
        int shownTabs = 0;
        for (Fragment fragment : main.getChildFragmentManager().getFragments()) {
            shownTabs += fragment.isHidden() ? 0 : 1;
        }
        assertEquals(1, shownTabs);
        assertFalse(find(main.getChildFragmentManager().getFragments(), LxtpExploreFragment.class).isHidden());

        // Back on the home tab, tv_mode1 opens the quick cast page; after the rotation that page
        // must still hold pageType 2 and location 网课.
        tabs(controller.get()).getChildAt(0).performClick();
        AppStart.idle();
        main.requireView().findViewById(R.id.tv_mode1).performClick();
        AppStart.idle();
        rotate(controller);
        LxtpQuickCastFragment cast = (LxtpQuickCastFragment) AppStart.shown(controller.get());
        assertEquals(2, cast.pageType);
        assertEquals("网课", cast.location);
    }

    @Test
    public void tappingATabShowsItsFragmentAndHidesTheOthers() {
        LxtpIndexAct activity = AppStart.startAgreed();
        LxtpMainFragment main = (LxtpMainFragment) AppStart.shown(activity);
        // Switching tabs hides and shows the same fragment instances, so home and explore found
        // once are checked in both directions.
        tabs(activity).getChildAt(1).performClick();
        AppStart.idle();
        List<Fragment> children = main.getChildFragmentManager().getFragments();
        Fragment home = find(children, LxtpHomeFragment.class);
        Fragment explore = find(children, LxtpExploreFragment.class);
        assertTrue(home.isHidden());
        assertFalse(explore.isHidden());

        tabs(activity).getChildAt(0).performClick();
        AppStart.idle();
        assertFalse(home.isHidden());
        assertTrue(explore.isHidden());
    }

    @Test
    public void backKeyLeavesAPageThenAsksTwiceBeforeExit() {
        LxtpIndexAct activity = AppStart.startAgreed();
        // The settings route covers the main fragment; the first back must return to it.
        activity.getRouter().navigate("/module_flavors/setting");
        AppStart.idle();
        assertFalse(AppStart.shown(activity) instanceof LxtpMainFragment);
        AppStart.pressBack(activity);
        assertTrue(AppStart.shown(activity) instanceof LxtpMainFragment);

        // On the main fragment the first back only toasts and starts nothing; the second starts a
        // home-category intent while the activity is not finishing.
        AppStart.pressBack(activity);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        AppStart.pressBack(activity);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertNotNull(home);
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(activity.isFinishing());
    }

    /** Turns the phone: portrait and landscape swap, as the system reports it to the activity. */
    private static void rotate(ActivityController<LxtpIndexAct> controller) {
        // Copies the current configuration so its other fields stay, flips the orientation and
        // swaps the dp sizes, e.g. 320 by 640 becomes 640 by 320.
        Configuration config = new Configuration(controller.get().getResources().getConfiguration());
        boolean land = config.orientation == Configuration.ORIENTATION_LANDSCAPE;
        config.orientation = land ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
        int width = config.screenWidthDp;
        config.screenWidthDp = config.screenHeightDp;
        config.screenHeightDp = width;
        // configurationChange delivers the new configuration to the activity; idle then runs
        // whatever it posts in response.
        controller.configurationChange(config);
        AppStart.idle();
    }

    static RadioGroup tabs(LxtpIndexAct activity) {
        return activity.findViewById(R.id.rgBottom);
    }

    private static Fragment find(List<Fragment> fragments, Class<?> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        // A missing type fails the test with its simple name instead of returning null to the
        // caller.
        throw new AssertionError("no " + type.getSimpleName());
    }
}

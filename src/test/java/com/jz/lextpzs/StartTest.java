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
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.jz.lextpzs.ui.LxtpExploreFragment;
import com.jz.lextpzs.ui.LxtpHomeFragment;
import com.jz.lextpzs.ui.LxtpMainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
        assertNull(AppStart.shown(first));

        AppStart.findByText(consent.getWindow().getDecorView(), "不同意").performClick();
        AppStart.idle();
        assertTrue(consent.isShowing());

        AppStart.findByText(consent.getWindow().getDecorView(), "同意并继续").performClick();
        AppStart.idle();
        assertFalse(consent.isShowing());
        assertTrue(AppStart.shown(first) instanceof LxtpMainFragment);
        RadioGroup tabs = tabs(first);
        assertEquals(4, tabs.getChildCount());
        assertEquals("首页", ((RadioButton) tabs.getChildAt(0)).getText().toString());

        LxtpIndexAct second = AppStart.launch();
        assertSame(consent, ShadowDialog.getLatestDialog());
        assertTrue(AppStart.shown(second) instanceof LxtpMainFragment);
    }

    @Test
    public void consentLinksOpenThePolicyPage() {
        LxtpIndexAct activity = AppStart.launch();
        Dialog consent = ShadowDialog.getLatestDialog();
        AppStart.findByText(consent.getWindow().getDecorView(), "《隐私政策》").performClick();
        AppStart.idle();
        Fragment page = AppStart.shown(activity);
        assertTrue(page instanceof LxtpPolicyWebFgm);
        assertEquals(com.app.base.core.web.config.AgreementUrls.INSTANCE.getPrivacyPolicyUrl(),
                page.getArguments().getString("url"));
    }

    @Test
    public void tappingATabShowsItsFragmentAndHidesTheOthers() {
        LxtpIndexAct activity = AppStart.startAgreed();
        LxtpMainFragment main = (LxtpMainFragment) AppStart.shown(activity);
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
        activity.getRouter().navigate("/module_flavors/setting");
        AppStart.idle();
        assertFalse(AppStart.shown(activity) instanceof LxtpMainFragment);
        AppStart.pressBack(activity);
        assertTrue(AppStart.shown(activity) instanceof LxtpMainFragment);

        AppStart.pressBack(activity);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        AppStart.pressBack(activity);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertNotNull(home);
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(activity.isFinishing());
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
        throw new AssertionError("no " + type.getSimpleName());
    }
}

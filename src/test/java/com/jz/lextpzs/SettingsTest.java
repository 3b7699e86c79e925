/*
 * Tests the settings screen's rows, its contact dialog, and the about and policy activities.
 * openSettings reaches settings from the explore tab. tap clicks a view in the shown fragment and
 * runs the looper. loadedUrl reads a WebView's last loaded URL through its Robolectric shadow.
 * Route changes that start activities are captured with getNextStartedActivity and then built by
 * hand.
 */
package com.jz.lextpzs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.app.base.core.web.config.AgreementUrls;
import com.cydanix.ui.dialog.LxtpContactDialog;
import com.jz.lextpzs.ui.LxtpAboutUsFragment;
import com.jz.lextpzs.ui.usercenter.LxtpFeedbackFragment;
import com.jz.lextpzs.ui.LxtpMainFragment;
import com.jz.lextpzs.ui.LxtpSettingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void settingRowsOpenTheirScreensAndTheToolbarGoesBack() {
        LxtpIndexAct activity = openSettings();

        tap(activity, R.id.v_agreement);
        // The agreement row shows a fragment whose WebView loads the user agreement URL; its
        // tv_policy_back control returns to settings.
        assertEquals(AgreementUrls.INSTANCE.getUserAgreementUrl(), loadedUrl(AppStart.shown(activity).requireView()));
        tap(activity, R.id.tv_policy_back);
        assertTrue(AppStart.shown(activity) instanceof LxtpSettingFragment);

        tap(activity, R.id.v_privacy);
        assertEquals(AgreementUrls.INSTANCE.getPrivacyPolicyUrl(), loadedUrl(AppStart.shown(activity).requireView()));
        AppStart.pressBack(activity);

        tap(activity, R.id.v_about);
        assertTrue(AppStart.shown(activity) instanceof LxtpAboutUsFragment);
        AppStart.pressBack(activity);

        tap(activity, R.id.v_feedback);
        assertTrue(AppStart.shown(activity) instanceof LxtpFeedbackFragment);
        AppStart.pressBack(activity);

        assertTrue(AppStart.shown(activity) instanceof LxtpSettingFragment);
        // The first ImageButton in the settings view tree is clicked as the toolbar's back
        // control; it must return to the main screen.
        navigationButton(AppStart.shown(activity).requireView()).performClick();
        AppStart.idle();
        assertTrue(AppStart.shown(activity) instanceof LxtpMainFragment);
    }

    @Test
    public void contactDialogCopiesTheAddressAndCloses() {
        LxtpIndexAct activity = openSettings();
        tap(activity, R.id.v_contact);
        DialogFragment dialog = contactDialog(activity);
        TextView address = dialog.requireView().findViewById(R.id.tv_contact);
        // The dialog shows a contact address; tapping it copies the same text to the clipboard and
        // toasts "复制成功".
        assertEquals("service@mail.example", address.getText().toString());

        address.performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("service@mail.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        dialog.requireView().findViewById(R.id.iv_close).performClick();
        AppStart.idle();
        // After close the tag lookup finds no fragment and no dialog is still showing.
        assertNull(contactDialog(activity));
        assertFalse(dialog.getDialog() != null && dialog.getDialog().isShowing());
    }

    @Test
    public void aboutActivityShowsTheVersionAndItsLinksOpenThePolicyActivity() {
        LxtpIndexAct start = AppStart.startAgreed();
        start.getRouter().navigate("/module_mine/index/about");
        // This route starts an activity, so the started Intent is captured and the about activity
        // is built from it.
        Intent aboutIntent = shadowOf(start).getNextStartedActivity();
        LxtpAboutUsAct about = Robolectric.buildActivity(LxtpAboutUsAct.class, aboutIntent).setup().get();
        AppStart.idle();
        View page = about.findViewById(android.R.id.content);
        assertEquals("关于我们", AppStart.text(page, R.id.name_toolbar));
        assertEquals("1.0.0", AppStart.text(page, R.id.text_version));
        // The company line is hidden on this screen.
        assertEquals(View.GONE, page.findViewById(R.id.tv_company).getVisibility());

        page.findViewById(R.id.text_privacy_policy).performClick();
        // The privacy link starts an activity with the URL in its "url" extra; the agreement link
        // does the same and targets LxtpPolicyWebAct.
        assertEquals(AgreementUrls.INSTANCE.getPrivacyPolicyUrl(),
                shadowOf(about).getNextStartedActivity().getStringExtra("url"));
        page.findViewById(R.id.text_user_agreement).performClick();
        Intent policyIntent = shadowOf(about).getNextStartedActivity();
        assertEquals(LxtpPolicyWebAct.class.getName(), policyIntent.getComponent().getClassName());
        assertEquals(AgreementUrls.INSTANCE.getUserAgreementUrl(), policyIntent.getStringExtra("url"));

        LxtpPolicyWebAct policy = Robolectric.buildActivity(LxtpPolicyWebAct.class, policyIntent).setup().get();
        AppStart.idle();
        assertEquals(AgreementUrls.INSTANCE.getUserAgreementUrl(), loadedUrl(policy.findViewById(android.R.id.content)));
        policy.findViewById(R.id.tv_policy_back).performClick();
        // Its back control finishes the policy activity.
        assertTrue(policy.isFinishing());
    }

    private static LxtpIndexAct openSettings() {
        LxtpIndexAct activity = AppStart.startAgreed();
        // Child 1 of the tab bar is the explore tab, whose iv_setting button opens settings.
        StartTest.tabs(activity).getChildAt(1).performClick();
        AppStart.idle();
        tap(activity, R.id.iv_setting);
        assertTrue(AppStart.shown(activity) instanceof LxtpSettingFragment);
        return activity;
    }

    private static void tap(LxtpIndexAct activity, int id) {
        Fragment shown = AppStart.shown(activity);
        shown.requireView().findViewById(id).performClick();
        AppStart.idle();
    }

    private static String loadedUrl(View page) {
        WebView webView = page.findViewById(R.id.wv_policy);
        return shadowOf(webView).getLastLoadedUrl();
    }

    /**
     * The dialog is found by the tag equal to its class's simple name; the result is null when
     * none is added.
     */
    private static DialogFragment contactDialog(LxtpIndexAct activity) {
        return (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(LxtpContactDialog.class.getSimpleName());
    }

    /**
     * Depth-first search returning the first ImageButton found, or null when the tree has none.
     */
    private static View navigationButton(View root) {
        if (root instanceof ImageButton) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = navigationButton(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

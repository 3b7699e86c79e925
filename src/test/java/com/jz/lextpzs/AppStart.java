package com.jz.lextpzs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Starts the app as a user does: the launcher, then the consent's agree button. */
public final class AppStart {
    private AppStart() {
    }

    public static LxtpIndexAct launch() {
        return Robolectric.buildActivity(LxtpIndexAct.class).setup().get();
    }

    public static LxtpIndexAct startAgreed() {
        return agree(launch());
    }

    /** Taps the consent's agree button. */
    public static LxtpIndexAct agree(LxtpIndexAct activity) {
        Dialog consent = ShadowDialog.getLatestDialog();
        findByText(consent.getWindow().getDecorView(), "同意并继续").performClick();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A press of the back key, down then up, as the window delivers it. */
    public static void pressBack(LxtpIndexAct activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    /** The fragment shown in the activity's content view. */
    public static Fragment shown(LxtpIndexAct activity) {
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /** The text of the TextView with this id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first view under root whose text is the given text, or null. */
    public static View findByText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

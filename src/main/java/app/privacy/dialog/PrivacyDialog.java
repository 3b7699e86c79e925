/*
 * Shows a privacy policy dialog with no title and a transparent window, whose content is a
 * PrivacyDialogView inside a PrivacyRootLayout. It sends the dialog's clicks and its dismissal to
 * PrivacyUtils and to whatever callback PrivacyPolicyManager holds at that moment. The policyType
 * passed in decides the behaviour: notice dialogs close when their content is tapped and call
 * proceed on any dismissal, while consent dialogs call proceed only when the user agrees.
 * PrivacyInitializer.init runs before the layout is built.
 */
package app.privacy.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.ui.utils.PrivacyUtils;
import com.base.ui.utils.LogUtils;

import app.privacy.dialog.ui.PrivacyRootLayout;
import app.privacy.dialog.ui.PrivacyInitializer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PrivacyDialog extends Dialog {
    /**
     * Starts as the shared no-op, so a disagree click before setDisagreeAction still has an action
     * to invoke.
     */
    private Function0<Unit> disagreeAction = NoOpAction.INSTANCE;

    private int policyType;
    private View bodyView;

    private PrivacyDialogView dialogView;


    public PrivacyDialog(
            Activity activity,
            int themeResId,
            View bodyView,
            int policyType,
            boolean cancelable
    ) {
        super(activity, themeResId);
        setCancelable(cancelable);
        this.policyType = policyType;
        this.bodyView = bodyView;
        PrivacyInitializer.init(getContext());

        initLayout();
    }

    public PrivacyDialog(Activity activity, View bodyView, int policyType, boolean cancelable) {
        // Theme 0 lets Dialog fall back to the default dialog theme of the activity.
        this(activity, 0, bodyView, policyType, cancelable);
    }

    private void initLayout() {
        // Android requires window features before setContentView, so this comes first; dropping
        // the title leaves only the custom layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            // Hides the stock dialog background so only the root layout's views are drawn.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        RelativeLayout rootView = new PrivacyRootLayout(getContext());
        dialogView = new PrivacyDialogView(
                getContext(),
                bodyView,
                policyType
        );
        if (dialogView != null) {
            dialogView.setOnClickListener(v -> onDialogClick(this, v));
        }

        rootView.addView(dialogView);
        setContentView(rootView);
        // Runs after dialogView exists, because the click listeners are attached to its children.
        setupListeners();
    }

    // Notice-type dialogs close when their content is tapped.
    private static final void onDialogClick(PrivacyDialog dialog, View view) {
        if (dialog.policyType == PrivacyPolicyManager.Companion.getNoticeType()) {
            dialog.dismiss();
        }
    }

    private void setupListeners() {
        // Dismiss listeners fire for both dismiss() and cancel(), so handleDismiss covers agree
        // clicks, content taps on notice dialogs, and back-press cancels when the dialog is
        // cancelable.
        setOnDismissListener(di -> handleDismiss(this, di));

        if (dialogView != null) {
            View disagreeBtn = dialogView.getDisagreeBtn();
            if (disagreeBtn != null) {
                disagreeBtn.setOnClickListener(v -> onDisagreeClick(this, v));
            }
        }

        if (dialogView != null) {
            View agreeBtn = dialogView.getAgreeBtn();
            if (agreeBtn != null) {
                agreeBtn.setOnClickListener(v -> onAgreeClick(this, v));
            }
        }

        if (dialogView != null) {
            TextView userText = dialogView.getUserText();
            if (userText != null) {
                userText.setOnClickListener(v -> onUserTextClick(v));
            }
        }

        if (dialogView != null) {
            TextView privacyText = dialogView.getPrivacyText();
            if (privacyText != null) {
                privacyText.setOnClickListener(v -> onPrivacyTextClick(v));
            }
        }
    }

    private static final void onPrivacyTextClick(View view) {
        // Marks the policy text as opened, then passes the click to the registered callback, if
        // there is one.
        PrivacyUtils.INSTANCE.setPrivacyPolicyShown(true);
        PrivacyPolicyCallback callback = PrivacyPolicyManager.Companion.getCallback();
        if (callback != null) {
            callback.onPrivacyTextClick();
        }
    }

    private static final void onUserTextClick(View view) {
        PrivacyUtils.INSTANCE.setUserAgreementShown(true);
        PrivacyPolicyCallback callback = PrivacyPolicyManager.Companion.getCallback();
        if (callback != null) {
            callback.onUserTextClick();
        }
    }

    private static final void onDisagreeClick(PrivacyDialog dialog, View view) {
        // Disagree leaves the dialog open: the action runs, then PrivacyUtils.onDisagree gets 0.
        dialog.disagreeAction.invoke();
        PrivacyUtils.INSTANCE.onDisagree(0);
    }

    private static final void onAgreeClick(PrivacyDialog dialog, View view) {
        // Dismissing also triggers handleDismiss through the listener, so a registered callback
        // gets both onDismiss and onAgree from one agree click.
        dialog.dismiss();
        LogUtils.INSTANCE.log("Agree policy：" + dialog.policyType);
        // Notice dialogs reach proceed through handleDismiss instead, so this branch is only for
        // consent dialogs.
        if (dialog.policyType == PrivacyPolicyManager.Companion.getConsentType()) {
            PrivacyUtils.INSTANCE.proceed();
        }

        PrivacyPolicyCallback callback = PrivacyPolicyManager.Companion.getCallback();
        if (callback != null) {
            callback.onAgree();
        }
    }

    private static final void handleDismiss(PrivacyDialog dialog, DialogInterface di) {
        LogUtils.INSTANCE.log("dialog dismiss：" + dialog.policyType);
        // For a notice dialog any close counts as going ahead, whether by agree, a content tap or
        // cancel.
        if (dialog.policyType == PrivacyPolicyManager.Companion.getNoticeType()) {
            PrivacyUtils.INSTANCE.proceed();
        }
        PrivacyPolicyCallback callback = PrivacyPolicyManager.Companion.getCallback();
        if (callback != null) {
            callback.onDismiss();
        }
    }

    public final void setDisagreeAction(Function0<Unit> action) {
        disagreeAction = action;
    }
}

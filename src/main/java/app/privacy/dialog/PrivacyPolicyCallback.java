package app.privacy.dialog;

/**
 * Callback for privacy policy dialog events.
 */
public abstract class PrivacyPolicyCallback {
    /**
     * Called when the user agrees to the policy.
     */
    public void onAgree() {
        // Default no-op
    }

    /**
     * No-op by default, like onAgree and onDismiss. Subclasses override only the events they need.
     */
    public void onCancel() {
        // Default no-op
    }

    /**
     * Called when the dialog is dismissed.
     */
    public void onDismiss() {
        // Default no-op
    }

    /**
     * The base returns false, so subclasses that don't override it never intercept.
     */
    public boolean interceptDismiss() {
        return false;
    }

    public void onAgreeStateChanged(boolean isAgreed) {
        // Default no-op
    }

    /**
     * Called when the user text is clicked.
     */
    public abstract void onUserTextClick();

    /**
     * Called when the privacy policy text is clicked.
     */
    public abstract void onPrivacyTextClick();
}

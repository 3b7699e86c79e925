package app.privacy.dialog;

/**
 * Holds the policy dialog types and the callback that PrivacyDialog reports its events to.
 */
public final class PrivacyPolicyManager {
    public static final PolicyStore Companion = new PolicyStore();

    private PrivacyPolicyManager() {
    }

    public static final class PolicyStore {
        private static final int NOTICE_TYPE = 0;
        private static final int CONSENT_TYPE = 1;

        private PrivacyPolicyCallback callback;

        private PolicyStore() {
        }

        /** A notice closes when tapped and proceeds however it closes. */
        public int getNoticeType() {
            return NOTICE_TYPE;
        }

        /** A consent proceeds only when the user agrees. */
        public int getConsentType() {
            return CONSENT_TYPE;
        }

        public PrivacyPolicyCallback getCallback() {
            return callback;
        }

        public void setCallback(PrivacyPolicyCallback callback) {
            this.callback = callback;
        }
    }
}

/*
 * Holds DialogConfig, a set of text, link, colour and layout values for a dialog, and a static
 * Registrar that hands a PrivacyPolicyCallback to PrivacyPolicyManager. PrivacyDialog's handlers
 * fetch the callback from PrivacyPolicyManager on each event, so this registrar is how app code
 * receives dialog events. The numeric fields of DialogConfig get their starting values from a
 * chain of initializers.
 */
package app.privacy.dialog;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PrivacyPolicyHelper {
    /**
     * Built through the marker-taking constructor, which forwards to the private one; passing null
     * is enough because the marker is never read.
     */
    public static final PrivacyPolicyHelper.Registrar registrar = new PrivacyPolicyHelper.Registrar(null);

    public static final class DialogConfig {
        private String message;
        private float textSize;
        /**
         * Field initializers run top to bottom, so this boxed 0 is copied down the chain below
         * into marginTop, marginBottom, marginLeft, marginRight, padding, width, height and
         * gravity, and each of them starts at 0.
         */
        private Integer textColor = 0;
        private String userAgreementText;
        private String privacyPolicyText;
        private String title;
        private boolean underlined;
        private String buttonText;
        private boolean cancelable;
        private String link;
        private String hint;
        private String colorHex;
        /**
         * The same way, alpha's 0.0F flows into radius and then lineSpacing.
         */
        private Float alpha = 0.0F;
        private Integer marginTop = textColor;
        private Integer marginBottom = marginTop;
        private Integer marginLeft = marginBottom;
        private Integer marginRight = marginLeft;
        private Integer padding = marginRight;
        private Integer width = padding;
        private Integer height = width;
        private Float radius = alpha;
        private Float lineSpacing = radius;
        /**
         * Copies width rather than the line just above it, but still ends up 0 because width
         * already holds 0 here.
         */
        private Integer gravity = width;

        public final boolean isUnderlined() {
            return this.underlined;
        }

        public final boolean isCancelable() {
            return this.cancelable;
        }

        public final String getLink() {
            return this.link;
        }

        public final Integer getMarginBottom() {
            return this.marginBottom;
        }

        public final Integer getHeight() {
            return this.height;
        }

        public final String getColorHex() {
            return this.colorHex;
        }

        public final Float getRadius() {
            return this.radius;
        }

        public final String getButtonText() {
            return this.buttonText;
        }

        public final Integer getWidth() {
            return this.width;
        }

        public final Integer getMarginLeft() {
            return this.marginLeft;
        }

        public final Integer getGravity() {
            return this.gravity;
        }

        public final String getTitle() {
            return this.title;
        }

        public final Integer getTextColor() {
            return this.textColor;
        }

        public final Integer getMarginRight() {
            return this.marginRight;
        }

        /**
         * Replaces the 0 that height took from width's initializer; as the field is a boxed
         * Integer, null is accepted too.
         */
        public final void setHeight(Integer height) {
            this.height = height;
        }

        /**
         * A primitive float with no initializer, so it reads Java's default of 0.0.
         */
        public final float getTextSize() {
            return this.textSize;
        }

        public final Integer getMarginTop() {
            return this.marginTop;
        }

        public final Float getLineSpacing() {
            return this.lineSpacing;
        }

        public final String getHint() {
            return this.hint;
        }

        public final String getUserAgreementText() {
            return this.userAgreementText;
        }

        public final String getMessage() {
            return this.message;
        }

        public final String getPrivacyPolicyText() {
            return this.privacyPolicyText;
        }

        public final Integer getPadding() {
            return this.padding;
        }

        public final Float getAlpha() {
            return this.alpha;
        }
    }

    public static final class Registrar {
        private Registrar() {
        }

        public Registrar(DefaultConstructorMarker marker) {
            this();
        }

        public final void register(PrivacyPolicyCallback privacyPolicyCallback) {
            // The stored callback is the one PrivacyDialog's handlers fetch with getCallback at
            // each click or dismissal, so a callback registered after a dialog is built still
            // receives that dialog's later events.
            PrivacyPolicyManager.Companion.setCallback(privacyPolicyCallback);
        }
    }
}

/*
 * Fills the window with a semi-transparent black backdrop and centres its children inside a
 * padding of 24 dp on every side.
 */
package app.privacy.dialog.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.RelativeLayout;

/**
 * Full-window dimmed backdrop that centres the privacy dialog's card.
 */
public final class PrivacyRootLayout extends RelativeLayout {
    public PrivacyRootLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.argb(0x99, 0, 0, 0));
        // For example, at density 3.0 this gives 72 px of padding.
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }
}

package app.privacy.dialog.ui;

import android.content.Context;

import com.base.ui.utils.PrivacyUtils;

/**
 * Gives PrivacyUtils the context whose preferences keep the user's choice.
 */
public final class PrivacyInitializer {
    private PrivacyInitializer() {
    }

    public static void init(Context context) {
        PrivacyUtils.INSTANCE.init(context);
    }
}

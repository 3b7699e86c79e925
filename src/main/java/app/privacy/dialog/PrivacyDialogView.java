/*
 * Builds the privacy dialog's card in code as a white vertical column: the optional body view,
 * then a centred row of two link texts, then a row of two buttons. All child views are created
 * once in the constructor and handed out through the getters, so the dialog can attach its click
 * handlers to them.
 */
package app.privacy.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The privacy dialog's card: the body view, the user-agreement and privacy-policy links, and the
 * disagree and agree buttons.
 */
public final class PrivacyDialogView extends LinearLayout {
    private final TextView userText;
    private final TextView privacyText;
    private final Button disagreeBtn;
    private final Button agreeBtn;

    public PrivacyDialogView(Context context, View bodyView, int policyType) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // Converts 16 dp to pixels with the screen density; at density 2.0 this gives 32 px on
        // each side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        // With a null body view, the card starts with the link row.
        if (bodyView != null) {
            addView(bodyView);
        }

        LinearLayout links = new LinearLayout(context);
        links.setGravity(Gravity.CENTER);
        userText = link(context, "《用户协议》");
        privacyText = link(context, "《隐私政策》");
        links.addView(userText);
        links.addView(privacyText);
        addView(links);

        LinearLayout buttons = new LinearLayout(context);
        disagreeBtn = new Button(context);
        disagreeBtn.setText("不同意");
        agreeBtn = new Button(context);
        agreeBtn.setText("同意并继续");
        // A width of 0 with weight 1 on both buttons splits the row's width evenly between them.
        buttons.addView(disagreeBtn, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(agreeBtn, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(buttons);
    }

    private static TextView link(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.rgb(0x1E, 0x6F, 0xD9));
        // This padding is 12 raw pixels and is not scaled by density.
        view.setPadding(12, 12, 12, 12);
        return view;
    }

    public TextView getUserText() {
        return userText;
    }

    public TextView getPrivacyText() {
        return privacyText;
    }

    /**
     * The buttons are returned as plain View, which is enough for setting click listeners.
     */
    public View getDisagreeBtn() {
        return disagreeBtn;
    }

    public View getAgreeBtn() {
        return agreeBtn;
    }
}

package com.cydanix.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jz.lextpzs.R;
import com.base.ui.utils.ScreenUtils;

/**
 * Shows up to two title and content pairs, set through setTitleAndContent.
 */
public final class PermissionsTipsDialog extends Dialog {
    private String content1;
    private String content2;
    private String title1;
    private String title2;

    public PermissionsTipsDialog(Activity activity) {
        super(activity);
    }

    /**
     * Runs only from onCreate, so text set after the dialog is first shown is not displayed.
     */
    private final void updateViews() {
        WindowManager.LayoutParams layoutParams;
        Window window = getWindow();
        if (window != null) {
            // A color of 0 is fully transparent, so only the layout's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        Window window2 = getWindow();
        if (window2 == null) {
            layoutParams = null;
        } else {
            layoutParams = window2.getAttributes();
        }
        if (layoutParams != null) {
            // The width is 80% of the screen, for example 1080 px gives 864 px.
            layoutParams.width = (int) (((double) ScreenUtils.INSTANCE.getScreenWidth()) * 0.8d);
        }
        if (layoutParams != null) {
            // -2 is WRAP_CONTENT and 48 is Gravity.TOP, so the dialog sits at the top and is as
            // tall as its content.
            layoutParams.height = -2;
        }
        if (layoutParams != null) {
            layoutParams.gravity = 48;
        }
        Window window3 = getWindow();
        if (window3 != null) {
            window3.setAttributes(layoutParams);
        }
        // A null title or content keeps the text from the layout.
        if (this.title1 != null) {
            ((TextView) findViewById(R.id.tv_title_1)).setText(this.title1);
        }
        if (this.content1 != null) {
            ((TextView) findViewById(R.id.tv_content_1)).setText(this.content1);
        }
        TextView textView = (TextView) findViewById(R.id.tv_title_2);
        TextView textView2 = (TextView) findViewById(R.id.tv_content_2);
        // A non-null title2 shows the second pair even when content2 is null. It is hidden only
        // when title1 is set and title2 is not. If both are null, the layout's own visibility
        // stays.
        if (this.title2 != null) {
            textView.setVisibility(0);
            textView.setText(this.title2);
            textView2.setVisibility(0);
            textView2.setText(this.content2);
        } else if (this.title1 != null) {
            textView.setVisibility(8);
            textView2.setVisibility(8);
        }
    }

    // Mask bits 4 and 8 leave the second title and content unset.
    public static PermissionsTipsDialog setTitleAndContent$default(PermissionsTipsDialog dialog, String title1, String content1, String title2, String content2, int mask, Object marker) {
        dialog.setTitleAndContent(title1, content1, (mask & 4) != 0 ? null : title2, (mask & 8) != 0 ? null : content2);
        return dialog;
    }

    public final PermissionsTipsDialog setTitleAndContent(String title, String content) {
        return setTitleAndContent$default(this, title, content, null, null, 12, null);
    }

    /**
     * Must be called before the first show, because the views read these fields only in onCreate.
     */
    public final PermissionsTipsDialog setTitleAndContent(String str, String str2, String str3, String str4) {
        this.title1 = str;
        this.content1 = str2;
        this.title2 = str3;
        this.content2 = str4;
        return this;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.lxtp_dialog_permissions_tips);
        updateViews();
    }
}

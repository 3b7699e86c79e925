/*
 * Shows a permission explanation dialog with one or two title and content pairs at the top of the
 * screen. Callers store the texts with setTitleAndContent and then show the dialog. onCreate
 * inflates the layout, and updateViews then sizes the window and fills the text views. Because
 * updateViews runs only from onCreate, texts set after the first show never reach the views.
 */
package com.cydanix.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jz.lextpzs.R;
import com.base.ui.utils.ScreenUtils;

public final class PermissionsTipsDialog extends Dialog {
    private String content1;
    private String content2;
    private String title1;
    private String title2;

    public PermissionsTipsDialog(Activity activity) {
        super(activity);
    }

    /**
     * Needs setContentView to have run, since it looks up the text views by id. Example: a screen
     * 1080 px wide gives a window width of (int)(1080 * 0.8) = 864 px.
     */
    private final void updateViews() {
        WindowManager.LayoutParams layoutParams;
        Window window = getWindow();
        if (window != null) {
            // Only the layout's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        if (window == null) {
            layoutParams = null;
        } else {
            layoutParams = window.getAttributes();
        }
        if (layoutParams != null) {
            // The width is 80% of the screen.
            layoutParams.width = (int) (ScreenUtils.INSTANCE.getScreenWidth() * 0.8d);
        }
        if (layoutParams != null) {
            // The dialog sits at the top and is as tall as its content.
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        if (layoutParams != null) {
            layoutParams.gravity = Gravity.TOP;
        }
        // The attributes come from this same window, so they are non-null whenever this call runs.
        if (window != null) {
            window.setAttributes(layoutParams);
        }
        if (this.title1 != null) {
            ((TextView) findViewById(R.id.tv_title_1)).setText(this.title1);
        }
        if (this.content1 != null) {
            ((TextView) findViewById(R.id.tv_content_1)).setText(this.content1);
        }
        TextView title2View = findViewById(R.id.tv_title_2);
        TextView content2View = findViewById(R.id.tv_content_2);
        // A non-null second title shows the second pair even when its content is null. With both
        // titles null, neither branch runs and the second pair keeps the layout's own visibility.
        if (this.title2 != null) {
            title2View.setVisibility(View.VISIBLE);
            title2View.setText(this.title2);
            content2View.setVisibility(View.VISIBLE);
            content2View.setText(this.content2);
        } else if (this.title1 != null) {
            title2View.setVisibility(View.GONE);
            content2View.setVisibility(View.GONE);
        }
    }

    public final PermissionsTipsDialog setTitleAndContent(String title, String content) {
        // Passing null as the second title makes updateViews hide the second pair.
        return setTitleAndContent(title, content, null, null);
    }

    public final PermissionsTipsDialog setTitleAndContent(String title1, String content1, String title2, String content2) {
        this.title1 = title1;
        this.content1 = content1;
        this.title2 = title2;
        this.content2 = content2;
        return this;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.lxtp_dialog_permissions_tips);
        updateViews();
    }
}

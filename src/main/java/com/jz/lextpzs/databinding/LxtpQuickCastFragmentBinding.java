/*
 * Turns the lxtp_quick_cast_fragment layout into an object that holds typed references to its
 * views: buttons, status and tutorial texts, an embedded VideoView and its container. inflate
 * builds the tree without attaching it, optionally adds it to the parent, and passes it to bind.
 * bind checks sixteen IDs in a fixed order inside a labelled block. The first null breaks out of
 * the block to a throw that names the missing ID, and only a complete set reaches the constructor,
 * which keeps the root and fourteen of the views in final fields.
 */
package com.jz.lextpzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.jz.lextpzs.R;

/**
 * Quick Cast 快速投放页面ViewBinding
 */
public final class LxtpQuickCastFragmentBinding implements ViewBinding {
    /**
     * Outermost view: the View given to bind, held after its cast to ConstraintLayout, and the
     * value getRoot returns.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * 操作按钮
     */
    @NonNull
    public final TextView actionButton;

    /**
     * 复制投放链接按钮
     */
    @NonNull
    public final TextView copyButton;

    /**
     * 复制投放链接按钮（第二处）
     */
    @NonNull
    public final TextView copyButton2;

    /**
     * 空闲状态背景图
     */
    @NonNull
    public final ImageView idleBackground;

    /**
     * 状态图标
     */
    @NonNull
    public final ImageView statusIcon;

    /**
     * 状态区域
     */
    @NonNull
    public final LinearLayout statusLayout;

    /**
     * 步骤说明区域
     */
    @NonNull
    public final LinearLayout stepsLayout;

    /**
     * Toolbar
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * 链接地址文字
     */
    @NonNull
    public final TextView castUrlText;

    /**
     * 状态文案
     */
    @NonNull
    public final TextView statusText;

    /**
     * 标题文字
     */
    @NonNull
    public final TextView titleText;

    /**
     * 教程说明文字
     */
    @NonNull
    public final TextView tutorialText;

    /**
     * 内嵌视频容器
     */
    @NonNull
    public final FrameLayout videoContainer;

    /**
     * 视频视图
     */
    @NonNull
    public final VideoView videoView;

    /**
     * Also receives the app bar and card view, but stores only the fourteen fields above. Those
     * two are still checked by bind.
     */
    private LxtpQuickCastFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appBarLayout,
            @NonNull TextView actionButton,
            @NonNull TextView copyButton,
            @NonNull TextView copyButton2,
            @NonNull CardView cardView,
            @NonNull ImageView idleBackground,
            @NonNull ImageView statusIcon,
            @NonNull LinearLayout statusLayout,
            @NonNull LinearLayout stepsLayout,
            @NonNull Toolbar toolbar,
            @NonNull TextView castUrlText,
            @NonNull TextView statusText,
            @NonNull TextView titleText,
            @NonNull TextView tutorialText,
            @NonNull FrameLayout videoContainer,
            @NonNull VideoView videoView
    ) {
        // Each assignment copies the reference straight through. Field names match parameter names
        // here, so the argument order in bind decides which view ends up in which field.
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.copyButton = copyButton;
        this.copyButton2 = copyButton2;
        this.idleBackground = idleBackground;
        this.statusIcon = statusIcon;
        this.statusLayout = statusLayout;
        this.stepsLayout = stepsLayout;
        this.toolbar = toolbar;
        this.castUrlText = castUrlText;
        this.statusText = statusText;
        this.titleText = titleText;
        this.tutorialText = tutorialText;
        this.videoContainer = videoContainer;
        this.videoView = videoView;
    }

    /**
     * Returns the root held since construction, as ViewBinding requires.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up sixteen views in a fixed order under root. Every one must exist, including the
     * two that have no field, or binding throws.
     */
    @NonNull
    public static LxtpQuickCastFragmentBinding bind(@NonNull View root) {
        // Declared outside the labelled block so that its last value, the ID just looked up, is
        // still in scope for the throw after the block.
        int id;
        // A labelled block replaces deep nesting. break missingId leaves the block and goes
        // straight to the error path, while success returns from inside it, so code after the
        // block runs only after a failed lookup.
        missingId: {
            // Lookups run from R.id.app_bar to R.id.video_view; changing this order changes which
            // ID is reported when several are missing.
            id = R.id.app_bar;
            AppBarLayout appBarLayout = root.findViewById(id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.btn_action;
            TextView actionButton = root.findViewById(id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.btn_copy;
            TextView copyButton = root.findViewById(id);
            if (copyButton == null) {
                break missingId;
            }

            id = R.id.btn_copy2;
            TextView copyButton2 = root.findViewById(id);
            if (copyButton2 == null) {
                break missingId;
            }

            id = R.id.cv_content;
            CardView cardView = root.findViewById(id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.iv_idle_bg;
            ImageView idleBackground = root.findViewById(id);
            if (idleBackground == null) {
                break missingId;
            }

            id = R.id.iv_status_icon;
            ImageView statusIcon = root.findViewById(id);
            if (statusIcon == null) {
                break missingId;
            }

            id = R.id.ll_status;
            LinearLayout statusLayout = root.findViewById(id);
            if (statusLayout == null) {
                break missingId;
            }

            id = R.id.ll_steps;
            LinearLayout stepsLayout = root.findViewById(id);
            if (stepsLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = root.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_cast_url;
            TextView castUrlText = root.findViewById(id);
            if (castUrlText == null) {
                break missingId;
            }

            id = R.id.tv_status_text;
            TextView statusText = root.findViewById(id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = root.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tv_tutorial;
            TextView tutorialText = root.findViewById(id);
            if (tutorialText == null) {
                break missingId;
            }

            id = R.id.v_video_view;
            FrameLayout videoContainer = root.findViewById(id);
            if (videoContainer == null) {
                break missingId;
            }

            id = R.id.video_view;
            VideoView videoView = root.findViewById(id);
            if (videoView == null) {
                break missingId;
            }

            // Reached only after all sixteen lookups succeeded. The cast requires root to be a
            // ConstraintLayout; otherwise a ClassCastException is thrown.
            return new LxtpQuickCastFragmentBinding((ConstraintLayout) root, appBarLayout,
                    actionButton, copyButton, copyButton2, cardView, idleBackground, statusIcon, statusLayout, stepsLayout, toolbar,
                    castUrlText, statusText, titleText, tutorialText, videoContainer, videoView);
        }
        // The local String shares its name with the block label; Java keeps labels and variables
        // in separate namespaces, so this compiles. For example, if only R.id.tv_tutorial were
        // missing, the message would carry the resource name of tv_tutorial.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates R.layout.lxtp_quick_cast_fragment and returns its binding; a layout that lacks any
     * required ID throws from bind.
     */
    @NonNull
    public static LxtpQuickCastFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false so that the parent only supplies layout parameters;
        // adding the view to the parent is done explicitly below.
        View root = inflater.inflate(R.layout.lxtp_quick_cast_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so a view added to parent is already in place when its
        // IDs are checked.
        return bind(root);
    }
}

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
     * bind casts the root view to this type, so the layout's top element must be a
     * ConstraintLayout.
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
    public final TextView tv3;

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
            @NonNull TextView copyButton1,
            @NonNull TextView copyButton2,
            @NonNull CardView cardView,
            @NonNull ImageView iv1,
            @NonNull ImageView iv2,
            @NonNull LinearLayout li,
            @NonNull LinearLayout ll1,
            @NonNull Toolbar toolbar,
            @NonNull TextView tv1,
            @NonNull TextView tv2,
            @NonNull TextView titleText,
            @NonNull TextView tv3,
            @NonNull FrameLayout va,
            @NonNull VideoView videoView
    ) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.copyButton = copyButton1;
        this.copyButton2 = copyButton2;
        this.idleBackground = iv1;
        this.statusIcon = iv2;
        this.statusLayout = li;
        this.stepsLayout = ll1;
        this.toolbar = toolbar;
        this.castUrlText = tv1;
        this.statusText = tv2;
        this.titleText = titleText;
        this.tv3 = tv3;
        this.videoContainer = va;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up sixteen views in a fixed order under root. Every one must exist, including the
     * three that have no field, or binding throws.
     */
    @NonNull
    public static LxtpQuickCastFragmentBinding bind(@NonNull View root) {
        int id;
        // Each failed lookup breaks out of this block while id still holds that view's id. Falling
        // off the end is impossible because the block ends in a return. Control reaches the code
        // after the block only through a break.
        missingId: {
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
            TextView copyButton1 = root.findViewById(id);
            if (copyButton1 == null) {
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
            ImageView iv1 = root.findViewById(id);
            if (iv1 == null) {
                break missingId;
            }

            id = R.id.iv_status_icon;
            ImageView iv2 = root.findViewById(id);
            if (iv2 == null) {
                break missingId;
            }

            id = R.id.ll_status;
            LinearLayout li = root.findViewById(id);
            if (li == null) {
                break missingId;
            }

            id = R.id.ll_steps;
            LinearLayout ll1 = root.findViewById(id);
            if (ll1 == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = root.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_cast_url;
            TextView tv1 = root.findViewById(id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv_status_text;
            TextView tv2 = root.findViewById(id);
            if (tv2 == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = root.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tv_tutorial;
            TextView tv3 = root.findViewById(id);
            if (tv3 == null) {
                break missingId;
            }

            id = R.id.v_video_view;
            FrameLayout va = root.findViewById(id);
            if (va == null) {
                break missingId;
            }

            id = R.id.video_view;
            VideoView videoView = root.findViewById(id);
            if (videoView == null) {
                break missingId;
            }

            // Reached only after all sixteen lookups succeed.
            return new LxtpQuickCastFragmentBinding((ConstraintLayout) root, appBarLayout,
                    actionButton, copyButton1, copyButton2, cardView, iv1, iv2, li, ll1, toolbar,
                    tv1, tv2, titleText, tv3, va, videoView);
        }
        // Names the first missing view through its resource name, taken from the id left by the
        // failed lookup.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * parent may be null only when attachToParent is false. Otherwise addView is called on it.
     */
    @NonNull
    public static LxtpQuickCastFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater returning the layout root instead of the parent. parent still
        // supplies layout parameters, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.lxtp_quick_cast_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

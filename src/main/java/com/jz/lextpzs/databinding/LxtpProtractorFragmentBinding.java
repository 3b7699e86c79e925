/*
 * Turns the lxtp_protractor_fragment layout into an object with typed references to its views,
 * including a CameraX PreviewView and an AppCompat Toolbar. inflate creates the tree without
 * attaching it, optionally adds it to the parent, and calls bind, which looks up nine IDs in a
 * fixed order. Only when all nine resolve does the private constructor run and keep the root plus
 * six of them. The first ID that resolves to null ends the search with a NullPointerException
 * naming it.
 */
package com.jz.lextpzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.jz.lextpzs.R;

/**
 * 电子量角器页面 ViewBinding
 */
public final class LxtpProtractorFragmentBinding implements ViewBinding {
    /**
     * Outermost view of the layout, the View passed to bind after its cast to ConstraintLayout;
     * getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * 提示与入口按钮
     */
    @NonNull
    public final TextView actionButton;

    /**
     * 返回按钮
     */
    @NonNull
    public final ImageView backButton;

    /**
     * 相机预览
     */
    @NonNull
    public final PreviewView cameraPreview;

    /**
     * 标题栏
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * 默认模式布局
     */
    @NonNull
    public final ConstraintLayout defaultLayout;

    /**
     * 使用模式主容器
     */
    @NonNull
    public final ConstraintLayout protractorLayout;

    /**
     * Receives the root and nine child views in bind's lookup order. The app bar, title text and
     * top layout are required by bind but are not kept in fields.
     */
    private LxtpProtractorFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout contentContainer,
            @NonNull TextView actionButton,
            @NonNull ImageView backButton,
            @NonNull PreviewView cameraPreview,
            @NonNull Toolbar toolbar,
            @NonNull TextView titleText,
            @NonNull ConstraintLayout defaultLayout,
            @NonNull ConstraintLayout protractorLayout,
            @NonNull ConstraintLayout topLayout
    ) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.backButton = backButton;
        this.cameraPreview = cameraPreview;
        this.toolbar = toolbar;
        this.defaultLayout = defaultLayout;
        this.protractorLayout = protractorLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Tries R.id.app_bar first and R.id.v_top last, with each lookup nested in the success branch
     * of the one before, so a later ID is searched only once every earlier one was found.
     */
    @NonNull
    public static LxtpProtractorFragmentBinding bind(@NonNull View root) {
        // Declared before the checks and reassigned ahead of each lookup, so the throw below can
        // report the ID that failed.
        int id = R.id.app_bar;
        AppBarLayout contentContainer = root.findViewById(id);
        if (contentContainer != null) {
            id = R.id.btn_action;
            TextView actionButton = root.findViewById(id);
            if (actionButton != null) {
                id = R.id.iv_back;
                ImageView backButton = root.findViewById(id);
                if (backButton != null) {
                    id = R.id.previewView;
                    PreviewView cameraPreview = root.findViewById(id);
                    if (cameraPreview != null) {
                        id = R.id.toolbar;
                        Toolbar toolbar = root.findViewById(id);
                        if (toolbar != null) {
                            id = R.id.tv_title;
                            TextView titleText = root.findViewById(id);
                            if (titleText != null) {
                                id = R.id.v_default;
                                ConstraintLayout defaultLayout = root.findViewById(id);
                                if (defaultLayout != null) {
                                    id = R.id.v_protractor;
                                    ConstraintLayout protractorLayout = root.findViewById(id);
                                    if (protractorLayout != null) {
                                        id = R.id.v_top;
                                        ConstraintLayout topLayout = root.findViewById(id);
                                        if (topLayout != null) {
                                            // The cast requires the root passed in to be a
                                            // ConstraintLayout; otherwise a ClassCastException is
                                            // thrown here.
                                            return new LxtpProtractorFragmentBinding(
                                                    (ConstraintLayout) root,
                                                    contentContainer,
                                                    actionButton,
                                                    backButton,
                                                    cameraPreview,
                                                    toolbar,
                                                    titleText,
                                                    defaultLayout,
                                                    protractorLayout,
                                                    topLayout
                                            );
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if R.id.previewView is absent, the toolbar, title and three layout lookups
        // are skipped, and the message carries the resource name of previewView.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * Inflates R.layout.lxtp_protractor_fragment and returns its binding; missing IDs surface as
     * bind's NullPointerException.
     */
    @NonNull
    public static LxtpProtractorFragmentBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot
    ) {
        // With attachToRoot false here, the parent only contributes layout parameters; the view is
        // added separately below when requested.
        View view = inflater.inflate(R.layout.lxtp_protractor_fragment, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }
}

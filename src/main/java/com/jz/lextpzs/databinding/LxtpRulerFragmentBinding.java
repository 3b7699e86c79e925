/*
 * Turns the lxtp_ruler_fragment layout into an object that holds typed references to its views,
 * several of them Rotate90TextView instances. inflate creates the tree without attaching it,
 * optionally adds it to the parent, and calls bind. bind looks up twelve IDs in a fixed order,
 * each nested in the success branch of the one before. Only a complete set reaches the private
 * constructor, which keeps the root plus seven views. The first missing ID ends the search with a
 * NullPointerException naming it.
 */
package com.jz.lextpzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jz.lextpzs.R;
import com.jz.lextpzs.utils.Rotate90TextView;

/**
 * 电子直尺页面 ViewBinding
 */
public final class LxtpRulerFragmentBinding implements ViewBinding {
    /**
     * Outermost view of the layout, the View passed to bind after its cast; getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * 返回按钮
     */
    @NonNull
    public final ImageView backButton;

    /**
     * 左侧直尺图
     */
    @NonNull
    public final ImageView leftRuler;

    /**
     * 滑块
     */
    @NonNull
    public final ImageView slider;

    /**
     * 长度提示文字
     */
    @NonNull
    public final Rotate90TextView lengthText;

    /**
     * 重置按钮
     */
    @NonNull
    public final Rotate90TextView resetText;

    /**
     * 长度展示容器
     */
    @NonNull
    public final ConstraintLayout lengthLayout;

    /**
     * 提示容器
     */
    @NonNull
    public final LinearLayout vTips;

    /**
     * Receives the root and twelve child views in bind's lookup order but keeps seven. The
     * continue button, right ruler image, tips text, and the continue and reset layouts are
     * checked by bind but not held afterwards.
     */
    private LxtpRulerFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Rotate90TextView continueButton,
            @NonNull ImageView backButton,
            @NonNull ImageView rulerLeftImage,
            @NonNull ImageView rulerRightImage,
            @NonNull ImageView rulerSlider,
            @NonNull Rotate90TextView lengthText,
            @NonNull Rotate90TextView resetButton,
            @NonNull Rotate90TextView tipsText,
            @NonNull LinearLayout continueLayout,
            @NonNull ConstraintLayout lengthLayout,
            @NonNull LinearLayout resetLayout,
            @NonNull LinearLayout tipsLayout
    ) {
        // Fields and parameters are named differently, so follow the assignments: leftRuler gets
        // the R.id.iv_ruler_left view, slider the R.id.iv_slider view, resetText the R.id.tv_reset
        // view and vTips the R.id.v_tips layout.
        this.rootView = rootView;
        this.backButton = backButton;
        this.leftRuler = rulerLeftImage;
        this.slider = rulerSlider;
        this.lengthText = lengthText;
        this.resetText = resetButton;
        this.lengthLayout = lengthLayout;
        this.vTips = tipsLayout;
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
     * Starts at R.id.btn_continue and ends at R.id.v_tips. Each lookup sits inside the previous
     * success branch, so no later ID is searched once one comes back null.
     */
    @NonNull
    public static LxtpRulerFragmentBinding bind(@NonNull View root) {
        // id lives outside the nested checks and is reassigned before every lookup, so the throw
        // below still sees the ID that failed.
        int id = R.id.btn_continue;
        Rotate90TextView continueButton = root.findViewById(id);
        if (continueButton != null) {
            id = R.id.iv_back;
            ImageView backButton = root.findViewById(id);
            if (backButton != null) {
                id = R.id.iv_ruler_left;
                ImageView rulerLeftImage = root.findViewById(id);
                if (rulerLeftImage != null) {
                    id = R.id.iv_ruler_right;
                    ImageView rulerRightImage = root.findViewById(id);
                    if (rulerRightImage != null) {
                        id = R.id.iv_slider;
                        ImageView rulerSlider = root.findViewById(id);
                        if (rulerSlider != null) {
                            id = R.id.tv_length;
                            Rotate90TextView lengthText = root.findViewById(id);
                            if (lengthText != null) {
                                id = R.id.tv_reset;
                                Rotate90TextView resetButton = root.findViewById(id);
                                if (resetButton != null) {
                                    id = R.id.tv_tips;
                                    Rotate90TextView tipsText = root.findViewById(id);
                                    if (tipsText != null) {
                                        id = R.id.v_btn_continue;
                                        LinearLayout continueLayout = root.findViewById(id);
                                        if (continueLayout != null) {
                                            id = R.id.v_length;
                                            ConstraintLayout lengthLayout = root.findViewById(id);
                                            if (lengthLayout != null) {
                                                id = R.id.v_reset;
                                                LinearLayout resetLayout = root.findViewById(id);
                                                if (resetLayout != null) {
                                                    id = R.id.v_tips;
                                                    LinearLayout tipsLayout = root.findViewById(id);
                                                    if (tipsLayout != null) {
                                                        // root must itself be a ConstraintLayout; any other
                                                        // View type causes a ClassCastException here, even
                                                        // with all twelve children present.
                                                        return new LxtpRulerFragmentBinding(
                                                                (ConstraintLayout) root,
                                                                continueButton,
                                                                backButton,
                                                                rulerLeftImage,
                                                                rulerRightImage,
                                                                rulerSlider,
                                                                lengthText,
                                                                resetButton,
                                                                tipsText,
                                                                continueLayout,
                                                                lengthLayout,
                                                                resetLayout,
                                                                tipsLayout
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
                }
            }
        }
        // For example, if R.id.tv_reset is missing, the lookups for tv_tips through v_tips never
        // run, and the message names tv_reset by its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * Inflates R.layout.lxtp_ruler_fragment and binds it in one call; missing IDs surface as
     * bind's NullPointerException.
     */
    @NonNull
    public static LxtpRulerFragmentBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot
    ) {
        // Passing false stops the inflater from attaching the view, while still letting the parent
        // supply layout parameters for it.
        View view = inflater.inflate(R.layout.lxtp_ruler_fragment, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        // Binding runs after the optional attach, so the same view object ends up both in the
        // parent and behind getRoot.
        return bind(view);
    }
}

/*
 * Turns the lxtp_pic_compress_fragment layout into an object that holds typed references to its
 * views. inflate builds the view tree without attaching it, optionally adds it to the given
 * parent, and then hands it to bind. bind looks up fifteen IDs beneath the root in a fixed order.
 * Only if every one is found does it call the private constructor, which keeps the root plus nine
 * of them in final fields. The first absent ID stops the lookup and raises a NullPointerException
 * naming that ID, so bind never returns a half-filled binding.
 */
package com.jz.lextpzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jz.lextpzs.R;

/**
 * 图片压缩页面 ViewBinding
 */
public final class LxtpPicCompressFragmentBinding implements ViewBinding {
    /**
     * Root of the bound layout. It is the same View handed to bind, held as a ConstraintLayout
     * after the cast there, and it is what getRoot returns.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * 返回按钮
     */
    @NonNull
    public final ImageView backButton;

    /**
     * 原图展示
     */
    @NonNull
    public final AppCompatImageView picImage;

    /**
     * 压缩后图片展示
     */
    @NonNull
    public final AppCompatImageView picImage2;

    /**
     * 压缩滑杆
     */
    @NonNull
    public final SeekBar seekBar;

    /**
     * 已选择文件文字
     */
    @NonNull
    public final AppCompatTextView selectedText;

    /**
     * 已选择文件大小
     */
    @NonNull
    public final AppCompatTextView selectSizeText;

    /**
     * 压缩后文件大小
     */
    @NonNull
    public final AppCompatTextView zipSizeText;

    /**
     * 已选择图片布局
     */
    @NonNull
    public final LinearLayout selectLayout;

    /**
     * 压缩后图片布局
     */
    @NonNull
    public final LinearLayout zipLayout;

    /**
     * Takes the root and fifteen child views in the exact order bind finds them, but keeps only
     * nine. The container, title, total-size label, compressed label, top bar and divider views
     * are required by bind but not held afterwards. Arguments are positional, so swapping two of
     * the same type would still compile and would store the wrong view.
     */
    private LxtpPicCompressFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView backButton,
            @NonNull AppCompatImageView originalImage,
            @NonNull AppCompatImageView compressedImage,
            @NonNull LinearLayout picContainer,
            @NonNull SeekBar compressSeekBar,
            @NonNull AppCompatTextView selectedText,
            @NonNull AppCompatTextView selectedSizeText,
            @NonNull TextView titleText,
            @NonNull AppCompatTextView totalSizeText,
            @NonNull AppCompatTextView compressedLabelText,
            @NonNull AppCompatTextView compressedSizeText,
            @NonNull LinearLayout selectLayout,
            @NonNull LinearLayout compressLayout,
            @NonNull View topBar,
            @NonNull View divider
    ) {
        this.rootView = rootView;
        this.backButton = backButton;
        // The view found under R.id.iv_pic goes into picImage and the one under R.id.iv_pic2 into
        // picImage2. Field and parameter names differ, so follow the assignments rather than the
        // names when editing.
        this.picImage = originalImage;
        this.picImage2 = compressedImage;
        this.seekBar = compressSeekBar;
        this.selectedText = selectedText;
        this.selectSizeText = selectedSizeText;
        // zipSizeText receives the view looked up under R.id.tv_zip_size, not the one under
        // R.id.tv_zip, which bind checks but does not keep.
        this.zipSizeText = compressedSizeText;
        this.selectLayout = selectLayout;
        this.zipLayout = compressLayout;
    }

    /**
     * Meets the ViewBinding contract by returning the outermost view of the bound layout, the same
     * instance passed to bind or produced by inflate.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Checks each required ID in turn, with each later lookup nested inside the success branch of
     * the one before, so the first null ends the search. findViewById also matches root itself and
     * otherwise returns the first matching descendant it reaches. If the layout repeats an ID,
     * whichever view the search reaches first is bound.
     */
    @NonNull
    public static LxtpPicCompressFragmentBinding bind(@NonNull View root) {
        // id is declared outside the nested checks and updated before every lookup, so when
        // control falls through to the throw it still holds the ID that came back null.
        int id = R.id.iv_back;
        ImageView backButton = root.findViewById(id);
        if (backButton != null) {
            id = R.id.iv_pic;
            AppCompatImageView originalImage = root.findViewById(id);
            if (originalImage != null) {
                id = R.id.iv_pic2;
                AppCompatImageView compressedImage = root.findViewById(id);
                if (compressedImage != null) {
                    id = R.id.ll_pic;
                    LinearLayout picContainer = root.findViewById(id);
                    if (picContainer != null) {
                        id = R.id.seekbar;
                        SeekBar compressSeekBar = root.findViewById(id);
                        if (compressSeekBar != null) {
                            id = R.id.tv_select;
                            AppCompatTextView selectedText = root.findViewById(id);
                            if (selectedText != null) {
                                id = R.id.tv_select_size;
                                AppCompatTextView selectedSizeText = root.findViewById(id);
                                if (selectedSizeText != null) {
                                    id = R.id.tv_title;
                                    TextView titleText = root.findViewById(id);
                                    if (titleText != null) {
                                        id = R.id.tv_txt_size;
                                        AppCompatTextView totalSizeText = root.findViewById(id);
                                        if (totalSizeText != null) {
                                            id = R.id.tv_zip;
                                            AppCompatTextView compressedLabelText = root.findViewById(id);
                                            if (compressedLabelText != null) {
                                                id = R.id.tv_zip_size;
                                                AppCompatTextView compressedSizeText = root.findViewById(id);
                                                if (compressedSizeText != null) {
                                                    id = R.id.v_select;
                                                    LinearLayout selectLayout = root.findViewById(id);
                                                    if (selectLayout != null) {
                                                        id = R.id.v_zip;
                                                        LinearLayout compressLayout = root.findViewById(id);
                                                        if (compressLayout != null) {
                                                            id = R.id.view_0;
                                                            View topBar = root.findViewById(id);
                                                            if (topBar != null) {
                                                                id = R.id.view_1;
                                                                View divider = root.findViewById(id);
                                                                if (divider != null) {
                                                                    // root must itself be a ConstraintLayout; any other
                                                                    // View type fails here with a ClassCastException,
                                                                    // even when all fifteen children were found.
                                                                    return new LxtpPicCompressFragmentBinding(
                                                                            (ConstraintLayout) root,
                                                                            backButton,
                                                                            originalImage,
                                                                            compressedImage,
                                                                            picContainer,
                                                                            compressSeekBar,
                                                                            selectedText,
                                                                            selectedSizeText,
                                                                            titleText,
                                                                            totalSizeText,
                                                                            compressedLabelText,
                                                                            compressedSizeText,
                                                                            selectLayout,
                                                                            compressLayout,
                                                                            topBar,
                                                                            divider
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
                }
            }
        }
        // Reached only when some lookup returned null. For example, if the layout had every view
        // except R.id.tv_zip, the lookups for tv_zip_size, v_select, v_zip, view_0 and view_1
        // never run. The message then ends with the resource name of tv_zip in package:type/entry
        // form.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * Creates the view tree from R.layout.lxtp_pic_compress_fragment and binds it in one step. A
     * layout that lacks any required ID makes this throw the same NullPointerException as bind.
     */
    @NonNull
    public static LxtpPicCompressFragmentBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot
    ) {
        // Passing false keeps the inflater from attaching the view, while the given root still
        // supplies layout parameters for the new tree's top element.
        View view = inflater.inflate(R.layout.lxtp_pic_compress_fragment, root, false);
        if (attachToRoot) {
            // Attaching happens here, after inflation and before bind, so the view is already in
            // the parent when its IDs are checked.
            root.addView(view);
        }
        return bind(view);
    }
}

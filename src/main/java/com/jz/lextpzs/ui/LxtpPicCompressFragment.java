/*
 * An Android fragment screen that lets the user pick a gallery image, shows its size, recompresses
 * it at a quality taken from a seek bar, then shows, sizes and saves the result. onCreateView
 * inflates the binding and onFirstShow attaches the listeners, so both must run before any click.
 * Picking needs storage permissions: the select click either opens the picker (request code 1) or
 * asks for them (code 10), and a grant re-clicks select. onActivityResult stores imageUri, which
 * the zip click needs before it does anything.
 */
package com.jz.lextpzs.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jz.lextpzs.databinding.LxtpPicCompressFragmentBinding;
import com.cydanix.ui.dialog.PermissionsTipsDialog;
import com.jz.lextpzs.utils.ImageUtils;
import com.luck.picture.lib.permissions.PermissionChecker;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

@Route(path = "/module_flavors/pic_compress")

public final class LxtpPicCompressFragment extends CanChangeBaseFragment {

    /**
     * Assigned only in onCreateView. Every listener and result callback reads it without a null
     * check.
     */
    private LxtpPicCompressFragmentBinding binding;
    /**
     * Stays null until a pick returns RESULT_OK, so zip clicks before then are ignored.
     */
    private Uri imageUri;
    /**
     * Holds the seek bar progress, not the image quality. The zip click converts it to 100 -
     * compressProgress, so the default gives quality 80 until the bar moves.
     */
    private int compressProgress = 20;
    private PermissionsTipsDialog permissionDialog;
    /**
     * Turns true after the first permission result, whatever it was. Later clicks without both
     * permissions then show a toast instead of asking again.
     */
    private boolean permissionRequested = false;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void onFirstShow() {
        super.onFirstShow();
        initViews();
        setupListeners();
    }

    private void initViews() {

    }

    private void setupListeners() {
        binding.backButton.setOnClickListener(v -> getRouter().back());
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Quality is derived later as 100 minus this value, so a progress of 30 compresses
                // at quality 70.
                compressProgress = progress;
                Log.e("LedFragment", "seekbar  onProgressChanged:   " + progress + " ");
            }


            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        binding.selectLayout.setOnClickListener(v -> {

            // Both permissions must be held. Holding only one falls through to the request or
            // toast branches.
            if (PermissionChecker.checkSelfPermission(requireActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && PermissionChecker.checkSelfPermission(requireActivity(), android.Manifest.permission.READ_EXTERNAL_STORAGE)
            ) {
                // Any failure to launch the picker, such as no app handling ACTION_PICK, is
                // swallowed, so the click silently does nothing.
                try {
                    Intent photoPicker = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    photoPicker.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    // Request code 1 must match the check in onActivityResult, or the picked image
                    // is ignored.
                    startActivityForResult(photoPicker, 1);
                } catch (Throwable th) {

                }

            } else if (permissionRequested) {
                Toast.makeText(requireActivity(), "使用此功能请打开相册，存储权限", Toast.LENGTH_LONG).show();
            } else {
                PermissionsTipsDialog tipsDialog = new PermissionsTipsDialog(requireActivity());
                String title = "相册、存储权限申请说明：";
                String content = "使用当前图片处理功能，需要您授权相册、存储权限，用于相册图片的读取、写入。";
                tipsDialog.setTitleAndContent(title, content);
                tipsDialog.show();
                // Kept so onRequestPermissionsResult can dismiss the explanation once the system
                // answers.
                this.permissionDialog = tipsDialog;
                // Code 10 is the only request code that onRequestPermissionsResult acts on.
                requestPermissions(new String[]{
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE
                }, 10);
            }


        });

        binding.zipLayout.setOnClickListener(v -> {
            if (imageUri != null) {

                // 进度条表示压缩程度，换算成图片质量
                int compressQuality = 100 - compressProgress;

                // ImageUtils writes the compressed image and returns its path. Glide then decodes
                // that file asynchronously, so the preview, size text and save happen later in
                // onResourceReady.
                String compressedPath = ImageUtils.compressImage(requireActivity(), imageUri, compressQuality);
                RequestBuilder<Bitmap> request = Glide.with(this).asBitmap();
                request.load(compressedPath);
                request.into((new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                        binding.picImage2.setImageBitmap(resource);
                        // The size shown is the compressed file's length on disk, not the decoded
                        // bitmap's memory size used for the picked image.
                        String str = formatSize((int) new File(compressedPath).length());
                        binding.zipSizeText.setText("Size：" + str);
                        Log.e("PicZipFragment", "Glide:  Size   " + str + "  ");
                        Toast.makeText(requireActivity(), "保存相册成功", Toast.LENGTH_LONG).show();

                        // The decoded bitmap is what gets passed to the gallery save, not the
                        // compressed file itself.
                        ImageUtils.saveImageToGallery(requireActivity(), resource);
                    }
                }));

                // Runs right after the Glide request is queued, usually before onResourceReady
                // fires.
                Log.e("PicZipFragment", "tv_zip:  " + compressedPath);
            }
        });
    }

    /**
     * 返回图片大小
     */
    private String formatSize(int byteCount) {
        // The picked image passes its decoded in-memory size (getByteCount), the compressed one
        // its file's length. For example, 4,000,000 bytes gives 3906 KB and then 3 MB. Integer
        // division truncates at each step.
        int kiloBytes = byteCount / 1024;
        int megaBytes = kiloBytes / 1024;
        // The largest nonzero unit wins: 1,500 bytes gives 1 KB, and 512 bytes falls through to
        // "512 B".
        if (megaBytes > 0) {
            return megaBytes + " MB";
        }

        if (kiloBytes > 0) {
            return kiloBytes + " KB";
        }

        return byteCount + " B";
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request code leaves the previous image and imageUri in
        // place.
        if (resultCode == Activity.RESULT_OK && requestCode == 1 && data != null) {
            Uri uri = data.getData();
            Bitmap bitmap = ImageUtils.getAutoZoomImage(requireActivity(), uri);
            binding.picImage.setImageBitmap(bitmap);

            String str = formatSize(bitmap.getByteCount());
            binding.selectSizeText.setText("Size：" + str);

            // Stored only after the preview is set, so a failure above leaves the old URI in
            // place.
            imageUri = uri;

            // Clears the last compressed preview and size so they don't describe the newly picked
            // image.
            binding.picImage2.setImageBitmap(null);
            binding.zipSizeText.setText("Size：—-");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LxtpPicCompressFragmentBinding binding = LxtpPicCompressFragmentBinding.inflate(inflater, container, false);
        this.binding = binding;

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the view cache is cleared here; the binding field keeps its reference.
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            // A failed dismiss is ignored so the result handling below still runs.
            if (this.permissionDialog != null) {
                this.permissionDialog.dismiss();
            }
        } catch (Throwable th) {
        }
        // Set before the request code is checked, so any permission result counts as having asked.
        this.permissionRequested = true;

        if (requestCode == 10) {
            // Only the first result, WRITE_EXTERNAL_STORAGE, is checked. performClick re-runs the
            // select check for both permissions, so a denied READ lands in the toast branch.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                binding.selectLayout.performClick();
            } else {
                Toast.makeText(requireActivity(), "请打开权限", Toast.LENGTH_LONG).show();
            }
        }
    }
}

/*
 * Shows a live back-camera preview for measuring angles once the camera permission is granted, and
 * otherwise shows a default layout whose action button asks for that permission. When the fragment
 * is first shown, and again when the permission result arrives, the code switches between the two
 * layouts and starts the camera if it is not already running. The camera provider is fetched
 * asynchronously and bound to the view lifecycle, and a non-null cameraProvider marks the camera
 * as started. stopCamera clears that field on back navigation and when the view is destroyed.
 */
package com.jz.lextpzs.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.common.util.concurrent.ListenableFuture;
import com.jz.lextpzs.databinding.LxtpProtractorFragmentBinding;
import com.cydanix.ui.dialog.PermissionsTipsDialog;
import com.luck.picture.lib.permissions.PermissionChecker;

import java.util.LinkedHashMap;
import java.util.Map;

@Route(path = "/module_flavors/protractor")
public final class LxtpProtractorFragment extends CanChangeBaseFragment {

    private LxtpProtractorFragmentBinding binding;
    private PermissionsTipsDialog dialog;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Set only in onRequestPermissionsResult and never reset, so the action button sends the
     * system request at most once per fragment instance.
     */
    private boolean permissionAsked;
    private ProcessCameraProvider cameraProvider;
    private ImageCapture imageCapture;

    /**
     * Runs on the main executor after the future completes, so get() returns at once instead of
     * blocking. Any exception is only printed, which leaves the preview blank.
     */
    private void bindCameraUseCases(ListenableFuture<ProcessCameraProvider> cameraProviderFuture) {
        try {
            cameraProvider = cameraProviderFuture.get();

            Preview preview = new Preview.Builder().build();
            preview.setSurfaceProvider(binding.cameraPreview.getSurfaceProvider());

            imageCapture = new ImageCapture.Builder()
                    .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                    .build();

            CameraSelector selector = CameraSelector.DEFAULT_BACK_CAMERA;

            // Removes use cases bound earlier through this provider, so a rebind starts from an
            // empty set rather than adding a second preview and capture.
            cameraProvider.unbindAll();
            // Binding to the view lifecycle owner, not the fragment, lets CameraX stop the camera
            // when the view is torn down.
            cameraProvider.bindToLifecycle(
                    getViewLifecycleOwner(),
                    selector,
                    preview,
                    imageCapture
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startCamera() {
        // The listener uses the main executor because binding sets the surface provider of a view
        // in the layout.
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext());
        cameraProviderFuture.addListener(
                () -> bindCameraUseCases(cameraProviderFuture),
                ContextCompat.getMainExecutor(requireContext())
        );
    }

    private void stopCamera() {
        if (cameraProvider != null) {
            cameraProvider.unbindAll();
        }
        // Clearing the field lets a later refresh or permission result start the camera again.
        cameraProvider = null;
    }

    private void bindClickListeners() {
        binding.toolbar.setNavigationOnClickListener(v -> {
            stopCamera();
            getRouter().back();
        });

        binding.backButton.setOnClickListener(v -> {
            stopCamera();
            getRouter().back();
        });

        // The first tap requests the permission; every later tap only shows a toast, even if the
        // earlier request was denied.
        binding.actionButton.setOnClickListener(v -> {
            if (permissionAsked) {
                Toast.makeText(requireActivity(), "使用此功能前需要您先授相机权限。", Toast.LENGTH_SHORT).show();
            } else {
                requestCameraPermission(1003);
            }
        });
    }

    /**
     * Uses the same layout switch as the permission result; the cameraProvider check keeps a
     * second start from happening when the camera is already running.
     */
    private void refreshPermissionState() {
        if (PermissionChecker.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA)) {
            binding.defaultLayout.setVisibility(View.GONE);
            binding.protractorLayout.setVisibility(View.VISIBLE);
            // 自动启动相机
            if (cameraProvider == null) {
                startCamera();
            }
        } else {
            binding.defaultLayout.setVisibility(View.VISIBLE);
            binding.protractorLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFirstShow() {
        super.onFirstShow();
        refreshPermissionState();
        bindClickListeners();
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    /**
     * The explanation dialog is shown at the same time as the system prompt and is dismissed in
     * onRequestPermissionsResult.
     */
    public void requestCameraPermission(int requestCode) {
        dialog = new PermissionsTipsDialog(requireActivity());
        dialog.setTitleAndContent("相机权限申请说明：", "相机权限用于启动相机对物体进行测量角度");
        dialog.show();

        requestPermissions(new String[]{Manifest.permission.CAMERA}, requestCode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LxtpProtractorFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopCamera();
        clearViewCache();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Throwable ignored) {
            // a failed dismissal does not stop handling the result
        }
        // Set before the grant check, so a denial also keeps the action button from prompting
        // again.
        permissionAsked = true;
        // An empty grantResults, as from an interrupted request, is treated as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            binding.defaultLayout.setVisibility(View.GONE);
            binding.protractorLayout.setVisibility(View.VISIBLE);
            // 自动启动相机
            if (cameraProvider == null) {
                startCamera();
            }
        } else {
            binding.defaultLayout.setVisibility(View.VISIBLE);
            binding.protractorLayout.setVisibility(View.GONE);
            Toast.makeText(requireActivity(), "使用此功能前需要您先授相机权限", Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Fragment that switches the camera flash on and off as a torch when its image is tapped, asking
 * for camera permission first. A tap with permission granted runs initCamera to find a camera id,
 * then toggleTorch to flip the state, and then updates the icon from the returned state. A tap
 * without permission shows an explanation dialog and requests the permission; the result callback
 * closes the dialog and only prepares the camera, so the torch switches on the next tap. The torch
 * is turned off when the view is destroyed.
 */
package com.jz.lextpzs.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Route
import com.jz.lextpzs.R
import com.jz.lextpzs.databinding.LxtpFlashlightFragmentBinding
import com.cydanix.ui.dialog.PermissionsTipsDialog
import com.luck.picture.lib.permissions.PermissionChecker

@Route(path = "/module_flavors/flashlight")
class LxtpFlashlightFragment : CanChangeBaseFragment() {
    private lateinit var binding: LxtpFlashlightFragmentBinding
    /**
     * The torch state as this fragment last set it; it is not read back from the device.
     */
    private var torchOn = false
    private var cameraManager: CameraManager? = null
    private var cameraId: String? = null
    private var permissionDialog: PermissionsTipsDialog? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return LxtpFlashlightFragmentBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onFirstShow() {
        super.onFirstShow()
        setupToggleClick()
        setupNavigation()
    }


    private fun setupToggleClick() {
        // Click handlers are attached in onFirstShow, so taps before the first show do nothing.
        binding.flashlightImage.setOnClickListener { view -> onToggleClick(view) }
    }

    // 导航初始化
    private fun setupNavigation() {
        binding.toolbar.setNavigationOnClickListener { view -> onNavigationClick(view) }
    }

    private fun onNavigationClick(view: View) {
        router.back()
    }

    private fun onToggleClick(view: View) {
        if (PermissionChecker.checkSelfPermission(
                requireActivity(), Manifest.permission.CAMERA
            )
        ) {
            // initCamera must run first, because toggleTorch returns early while cameraId is null
            // or empty.
            initCamera()
            updateTorchIcon(toggleTorch(requireContext()))
        } else {
            // onRequestPermissionsResult handles every request code the same way.
            requestCameraPermission(1004)
        }
    }

    /**
     * 更新按钮图标（根据开关状态）
     */
    private fun updateTorchIcon(on: Boolean) {
        val resId = if (on) R.drawable.lxtp_flashlight_open_ic else R.drawable.lxtp_flashlight_close_ic
        binding.flashlightImage.setImageResource(resId)
    }

    /**
     * 申请相机权限
     */
    fun requestCameraPermission(requestCode: Int) {
        val permissionsTipsDialog = PermissionsTipsDialog(requireActivity())
        permissionsTipsDialog.setTitleAndContent(
            "相机权限申请说明：", "相机权限用于启动手电筒功能服务"
        )
        permissionsTipsDialog.show()
        // Kept in a field so the permission result callback can dismiss it.
        permissionDialog = permissionsTipsDialog
        requestPermissions(
            arrayOf<String>(Manifest.permission.CAMERA), requestCode
        )
    }

    /**
     * 切换手电筒开关
     */
    fun toggleTorch(context: Context): Boolean {
        // Without a camera id the state is left as it is and returned, so the icon does not
        // change.
        if (cameraId.isNullOrEmpty()) {
            Toast.makeText(context, "相机未初始化", Toast.LENGTH_SHORT).show()
            return torchOn
        }

        try {
            // The flag is flipped before the system call. If that call throws
            // CameraAccessException, the flag is reset to false so the icon shows off. Below API
            // 23, only the flag and the message change.
            torchOn = !torchOn
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                cameraManager?.setTorchMode(
                    cameraId!!, torchOn
                )
            }

            // 提示
            Toast.makeText(
                context, if (torchOn) "手电筒已打开" else "手电筒已关闭", Toast.LENGTH_SHORT
            ).show()
        } catch (e: CameraAccessException) {
            e.printStackTrace()
            torchOn = false
            Toast.makeText(context, "操作手电筒失败：" + e.message, Toast.LENGTH_SHORT).show()
        }
        return torchOn
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A failure while dismissing the dialog is swallowed, so the grant check below still runs.
        runCatching {
            permissionDialog?.dismiss()
        }
        // Only the first result is read, because only CAMERA was requested.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initCamera()
        } else {
            Toast.makeText(
                requireActivity(), "使用此功能前需要您先授相机权限", Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * 初始化Camera系统API
     */
    fun initCamera() {
        // The manager is created only once. If the id lookup throws, the manager is cleared so the
        // next call tries again.
        if (cameraManager == null) {
            cameraManager =
                requireContext().getSystemService(Context.CAMERA_SERVICE) as CameraManager
            try {
                // 获取第一个摄像头ID
                val cameraIds = cameraManager?.cameraIdList
                // firstOrNull gives null on a device that lists no cameras, and toggleTorch then
                // shows its not-initialized message.
                cameraId = cameraIds?.firstOrNull()
            } catch (e: CameraAccessException) {
                e.printStackTrace()
                cameraManager = null
                Toast.makeText(
                    context, "获取相机信息失败：" + e.message, Toast.LENGTH_SHORT
                ).show()
            }
        }
    }


    /**
     * 关闭手电筒
     */
    fun releaseTorch() {
        // Runs only when an id was found; the flag is cleared only after the system call succeeds.
        if (cameraId != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                cameraManager?.setTorchMode(cameraId!!, false)
                torchOn = false
            } catch (e: CameraAccessException) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Switches the torch off when the view goes away, so it does not stay lit after the screen
        // is left.
        releaseTorch()
    }
}

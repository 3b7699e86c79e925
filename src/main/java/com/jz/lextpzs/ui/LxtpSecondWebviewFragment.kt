/*
 * Shows a web page in a WVJBWebView, with a progress bar, an error layout that doubles as a retry
 * button, and a geolocation prompt. When the page calls the "chooseImage" bridge handler, a bottom
 * dialog lets the user pick the camera (id 0) or the gallery (id 1). The choice is checked against
 * permissions and opens PictureSelector. The picked image's compressed path and the page's
 * callback are kept in fields. The view model then returns upload URLs, FileUploader sends the
 * file, and the page gets a JSON reply. onFirstShow must run once the view exists, because every
 * view field is looked up there.
 */
package com.jz.lextpzs.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.jz.lextpzs.R
import com.jz.lextpzs.network.lxtp.data.LxtpBottomSelectedEntity
import com.jz.lextpzs.network.lxtp.data.LxtpPicUploadEntity
import com.jz.lextpzs.network.lxtp.vm.LxtpPicUploadViewModel
import com.cydanix.ui.dialog.PermissionsTipsDialog
import com.jz.lextpzs.utils.StorageUtils
import com.jz.lextpzs.utils.FileUploader
import com.jz.lextpzs.utils.PictureImageEngine
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.permissions.PermissionChecker
import com.luck.picture.lib.thread.PictureThreadUtils
import com.base.ui.utils.AppHolder
import com.base.ui.utils.CMBaseFragment
import com.base.ui.utils.LogUtils
import com.base.ui.utils.WebViewHelper
import com.mm.sdk.CMProgressView
import com.npx.txhasg.ui.dialog.LxtpBottomSelectedDialog

import java.io.File

import org.json.JSONObject

import wendu.webviewjavascriptbridge.WVJBWebView

@Route(path = "/module_flavors/second_webview")
class LxtpSecondWebviewFragment : CMBaseFragment() {

    /**
     * Starts as the default page. Injection replaces it with the "url" argument, which can be
     * null, and setupWebView restores the default in that case.
     */
    @JvmField
    @Autowired(required = false)
    var url: String? = "https://web.example/qc007/tab2"

    /**
     * WebView 控件
     */
    private var webView: WVJBWebView? = null

    /**
     * WebView 错误提示布局
     */
    private var netErrorLayout: ConstraintLayout? = null

    /**
     * 进度条控件
     */
    private var progressView: CMProgressView? = null

    /**
     * 权限提交说明弹窗
     */
    private var permissionDialog: PermissionsTipsDialog? = null

    /**
     * 权限校验与请求是否完成
     */
    private var permissionRequested = false

    /**
     * Built directly rather than through a ViewModelProvider, so it lives exactly as long as this
     * fragment instance. It is first created by observeViewModel.
     */
    private val viewModel by lazy { LxtpPicUploadViewModel() }
    /**
     * Set by the chooseImage handler and cleared only after a successful upload reply. A second
     * chooseImage call made before then replaces the pending callback.
     */
    private var jsCallback: WVJBWebView.WVJBResponseCallback<Any>? = null
    /**
     * Holds the compressed file path between the picker result and onUploadResult; it is reset to
     * empty after the page has been answered.
     */
    var currentImagePath: String = ""

    /**
     * The views are looked up before setupWebView and setupClickListeners, which read these
     * fields. If the view is missing, the fields stay null and setupWebView does nothing.
     */
    override fun onFirstShow() {
        super.onFirstShow()
        webView = view?.findViewById(R.id.wv_king)
        netErrorLayout = view?.findViewById(R.id.cl_neterror)
        progressView = view?.findViewById(R.id.pb_loadnet)
        observeViewModel()
        setupWebView()
        setupClickListeners()
    }


    /**
     * 配置 WebView 的基本设置和客户端回调
     */
    private fun setupWebView() {
        if (context == null) return
        if (webView != null) {
            WebViewHelper.setWebChromeClient(this, webView, ProgressWebChromeClient())

            val wvSettings = webView!!.settings
            wvSettings.allowFileAccess = true
            wvSettings.javaScriptEnabled = true
            wvSettings.setGeolocationEnabled(true)

            //WebView设置代理
            WebViewHelper.setWebViewClient(webView, object : WebViewClient() {
                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?,
                ) {
                    // A failed image or script of a loaded page leaves the page showing.
                    if (request?.isForMainFrame == true) {
                        showErrorLayout()
                    }
                }

                // Older platform versions report load failures through this overload, which
                // carries no request, so every report here shows the error layout.
                override fun onReceivedError(
                    view: WebView?,
                    errorCode: Int,
                    description: String?,
                    failingUrl: String?,
                ) {
                    showErrorLayout()
                }
            })
            // Covers a null written by the injector when the arguments have no "url" entry.
            if (this.url == null) {
                this.url = "https://web.example/qc007/tab2"
            }
            WebViewHelper.loadUrl(webView, this.url, arguments)

            // The bridge payload is ignored. The reply is not sent here but later, from
            // onUploadResult, through the callback stored below.
            webView!!.registerHandler("chooseImage") { data: Any?, callback: WVJBWebView.WVJBResponseCallback<Any>? ->
                // 调用相册或相机上传图片
                val list: MutableList<LxtpBottomSelectedEntity> = ArrayList()
                // These ids reach selectImage as selectedId; 1 means gallery and any other value
                // means camera.
                list.add(LxtpBottomSelectedEntity(0, "拍摄"))
                list.add(LxtpBottomSelectedEntity(1, "从相册选择"))
                LxtpBottomSelectedDialog.show(requireActivity(), list) { itemData: LxtpBottomSelectedEntity ->
                    selectImage(
                        itemData.selectedId
                    )
                }
                jsCallback = callback
            }
        }
    }

    /**
     * Both branches require read storage, write storage and camera permissions. For example, id 0
     * with everything granted opens the camera. With a permission missing, the first attempt shows
     * the explanation dialog and the system request; after any request has completed, only a toast
     * is shown.
     */
    private fun selectImage(selectId: Int) {
        when {
            selectId != 1 -> {
                if (PermissionChecker.checkSelfPermission(
                        requireActivity(),
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) && PermissionChecker.checkSelfPermission(
                        requireActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) && PermissionChecker.checkSelfPermission(
                        requireActivity(),
                        Manifest.permission.CAMERA
                    )
                ) {
                    val selector = PictureSelector.create(this@LxtpSecondWebviewFragment)
                    // Single-selection camera capture, with compressed output written to the
                    // default storage directory. The selectId goes into the callback, which does
                    // not use it.
                    selector.openCamera(PictureMimeType.ofImage()).apply {
                        imageEngine(PictureImageEngine.create())
                        isCompress(true)
                        compressSavePath(StorageUtils.getDefaultDir())
                        selectionMode(PictureConfig.SINGLE)
                        isPreviewImage(false)
                        isCamera(true)
                        isZoomAnim(true)
                    }.forResult(PictureResultCallback(selectId))
                } else {
                    // Nothing in this fragment sets permissionRequested back to false, so once a
                    // request has finished, a missing permission only ever produces this toast.
                    if (permissionRequested) {
                        // 说明：已经申请过权限了，拒绝了给吐司提示
                        Toast.makeText(
                            requireActivity(),
                            "使用此功能前需要您先授相机、相册、存储权限。",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        // The selectId doubles as the permission request code, so
                        // onRequestPermissionsResult can tell camera from gallery.
                        showPermissionDialog(selectId)
                    }
                }
            }

            else -> {
                if (PermissionChecker.checkSelfPermission(
                        requireActivity(),
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) && PermissionChecker.checkSelfPermission(
                        requireActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) && PermissionChecker.checkSelfPermission(
                        requireActivity(),
                        Manifest.permission.CAMERA
                    )
                ) {
                    val selector = PictureSelector.create(this@LxtpSecondWebviewFragment)
                    // Same options as the camera branch, but opens the gallery in single-selection
                    // mode.
                    selector.openGallery(PictureMimeType.ofImage()).apply {
                        imageEngine(PictureImageEngine.create())
                        isCompress(true)
                        compressSavePath(StorageUtils.getDefaultDir())
                        selectionMode(PictureConfig.SINGLE)
                        isPreviewImage(false)
                        isCamera(true)
                        isZoomAnim(true)
                    }.forResult(PictureResultCallback(selectId))
                } else {
                    if (permissionRequested) {
                        // 说明：已经申请过权限了，拒绝了给吐司提示
                        Toast.makeText(
                            requireActivity(),
                            "使用此功能前需要您先授相机、相册、存储权限。",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        showPermissionDialog(selectId)
                    }
                }
            }
        }
    }

    /**
     * 显示正在加载状态
     */
    fun showLoading() {
        // The WebView itself stays hidden here. ProgressWebChromeClient shows it again once the
        // reload reaches 100 and the error layout is still gone.
        netErrorLayout?.visibility = View.GONE
        progressView?.visibility = View.VISIBLE
        WebViewHelper.reload(webView)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.lxtp_webview_fragment, container, false)
    }

    /**
     * Forwarded so WebViewHelper can finish results it started, such as file choosers opened by the
     * page.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        WebViewHelper.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Called after super so that the base class finishes its teardown first; the WebView is
        // released together with the fragment's view.
        webView?.destroy()
    }

    /**
     * 显示加载网络错误的布局
     */
    private fun showErrorLayout() {
        // Only onProgressChanged reaching 100 while this layout is gone makes the WebView visible
        // again, so onRetryClick has to hide the layout first.
        netErrorLayout?.visibility = View.VISIBLE
        webView?.visibility = View.GONE
    }

    /**
     * 检查网络是否连接
     */
    val isNetworkAvailable: Boolean
        get() {
            // Uses the application context, so this also works after the fragment is detached. No
            // active network counts as unavailable.
            val manager =
                AppHolder.getApplication()?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            val info = manager!!.activeNetworkInfo
            return info?.isAvailable ?: false
        }

    fun showPermissionDialog(selectId: Int) {
        // The explanation dialog stays on screen during the system permission prompt, and
        // onRequestPermissionsResult dismisses it.
        permissionDialog = PermissionsTipsDialog(requireActivity()).apply {
            setTitleAndContent(
                "相册、存储权限申请说明：",
                "使用会议，需要您授权相册、存储权限，用于相册图片的读取、写入。",
                "相机权限申请说明：",
                "使用会议，需要您授权相机权限，用于拍照上传。"
            )
        }
        permissionDialog!!.show()
        // Asks for all three permissions whichever source was picked, matching the checks in
        // selectImage.
        requestPermissions(
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
            ), selectId
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A failure while dismissing the dialog is swallowed so that the result below is still
        // handled.
        runCatching {
            permissionDialog?.dismiss()
        }
        // Set before the grant check, so a denial also counts as having asked and later attempts
        // only show a toast.
        permissionRequested = true
        // The picker opens only when every requested permission was granted.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            requestCode.let {
                // Same mapping as selectImage: request code 1 opens the gallery, and any other
                // code opens the camera.
                if (it != 1) {
                    PictureSelector.create(this@LxtpSecondWebviewFragment)
                        .openCamera(PictureMimeType.ofImage()).apply {
                            imageEngine(PictureImageEngine.create())
                            isCompress(true)
                            compressSavePath(StorageUtils.getDefaultDir())
                            selectionMode(PictureConfig.SINGLE)
                            isPreviewImage(false)
                            isCamera(true)
                            isZoomAnim(true)
                        }.forResult(PictureResultCallback(it))
                } else {
                    PictureSelector.create(this@LxtpSecondWebviewFragment)
                        .openGallery(PictureMimeType.ofImage()).apply {
                            imageEngine(PictureImageEngine.create())
                            isCompress(true)
                            compressSavePath(StorageUtils.getDefaultDir())
                            selectionMode(PictureConfig.SINGLE)
                            isPreviewImage(false)
                            isCamera(true)
                            isZoomAnim(true)
                        }.forResult(PictureResultCallback(it))
                }
            }
        } else {
            Toast.makeText(requireActivity(), "请打开权限", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onPause() {
        super.onPause()
        webView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }

    @SuppressLint("LogNotTimber")
    private inner class PictureResultCallback(type: Int) :
        OnResultCallbackListener<LocalMedia> {
        /**
         * An empty result does nothing and leaves jsCallback pending.
         */
        override fun onResult(result: List<LocalMedia>) {
            if (result.isNotEmpty()) {
                // compressPath is read because every picker here is configured with
                // isCompress(true).
                val path = result[0].compressPath
                // Kept for onUploadResult, which uploads this file once the view model delivers a
                // presigned URL.
                currentImagePath = path
                val allowedFormats =
                    mapOf("png" to "image/png", "jpg" to "image/jpeg", "jpeg" to "image/jpeg")
                // For example, "/d/IMG_1.JPG" gives "jpg" and is accepted. "/d/photo" gives "" and
                // "/d/a.webp" gives "webp", and both are rejected with a toast before any upload
                // request is made.
                val extension = path.substringAfterLast('.', "").lowercase()
                if (extension.isBlank() || !allowedFormats.keys.contains(extension)) {
                    Toast.makeText(requireContext(), "图片格式不支持", Toast.LENGTH_SHORT).show()
                    return
                }
                // This only requests the upload URLs; the file transfer happens in onUploadResult.
                viewModel.uploadPic(extension, "lxtp")
            }
        }

        /**
         * Cancelling sends nothing back to the page. The pending callback stays until a later
         * upload succeeds or another chooseImage call replaces it.
         */
        override fun onCancel() {
        }
    }

    private inner class ProgressWebChromeClient : WebChromeClient() {
        /**
         * 页面加载进度变化
         */
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // Only values below 100 update the bar, and reaching 100 hides it.
            if (newProgress == 100) {
                progressView?.visibility = View.GONE
            } else {
                progressView?.setProgress(newProgress)
            }
            // Requiring the error layout to be gone keeps a failed load that still reaches 100
            // behind the error screen. After a retry, showLoading has hidden the layout, so a load
            // that reaches 100 brings the page back.
            if (webView?.visibility == View.GONE && netErrorLayout?.visibility == View.GONE && newProgress == 100) {
                webView?.visibility = View.VISIBLE
            }
            super.onProgressChanged(view, newProgress)
        }

        override fun onGeolocationPermissionsShowPrompt(
            origin: String?,
            callback: GeolocationPermissions.Callback?
        ) {
            // Without an activity to host the dialog, the request is denied at once. The final
            // false on each invoke means the decision is not remembered, so the page asks again
            // every time.
            val host = activity
            if (host == null || callback == null) {
                callback?.invoke(origin, false, false)
                return
            }
            AlertDialog.Builder(host)
                .setTitle("位置权限申请说明：")
                .setMessage("${origin ?: ""} 请求获取您的位置信息，是否允许？")
                .setPositiveButton("允许") { _, _ -> callback.invoke(origin, true, false) }
                .setNegativeButton("拒绝") { _, _ -> callback.invoke(origin, false, false) }
                .setOnCancelListener { callback.invoke(origin, false, false) }
                .show()
        }
    }

    // 配置 ViewModel 内容
    private fun observeViewModel() {
        // Observed with the fragment as the lifecycle owner. Each emitted entity starts an upload
        // of whatever currentImagePath holds at that moment.
        viewModel.uploadResult.observe(this) { entity -> onUploadResult(entity) }
    }

    // 绑定重试与返回按钮的点击事件
    private fun setupClickListeners() {
        // The whole error layout acts as the retry button.
        netErrorLayout?.setOnClickListener { onRetryClick() }
        view?.findViewById<AppCompatImageView>(R.id.iv_back)?.setOnClickListener { onBackButtonClick() }
    }

    /**
     * 重试按钮点击
     */
    private fun onRetryClick() {
        // Retrying only hides the error layout and reloads; the WebView returns once a load
        // reaches 100.
        if (isNetworkAvailable) {
            showLoading()
        } else {
            showToastRes(R.string.check_net_error)
        }
    }

    // 上传状态的回调处理函数
    private fun onUploadResult(entity: LxtpPicUploadEntity) {
        LogUtils.d("updateRecipePicData  " + entity.presigned_url + " ----- " + entity.relative_url)
        // On success, the page receives a JSON string with relative_url and presigned_url. The
        // reply is sent at most once, because jsCallback is cleared right after it. On failure, a
        // toast is posted to the UI thread, and jsCallback and currentImagePath are left as they
        // are, so the page gets no reply.
        FileUploader.upload(File(currentImagePath), entity.presigned_url, {
            //上传成功
            val jsonObject = JSONObject()
            jsonObject.put("relative_url", entity.relative_url)
            jsonObject.put("presigned_url", entity.presigned_url)
            if (jsCallback != null) {
                jsCallback?.onResult(jsonObject.toString())
                jsCallback = null
                currentImagePath = ""
            }
        }, {
            //上传失败
            PictureThreadUtils.runOnUiThread {
                Toast.makeText(
                    requireContext(),
                    "上传失败重新选择图片上传",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    private fun onBackButtonClick() {
        // Back navigation is handed to the base fragment's router.
        router.back()
    }
}

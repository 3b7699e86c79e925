/*
 * Hosts a bridge-enabled WebView page with a progress bar, an error screen with retry, and a
 * native "chooseImage" handler that uploads a picked image for the page. onFirstShow looks up the
 * views, starts observing the view model's upload result, sets up and loads the WebView, then
 * binds the click listeners. A "chooseImage" call stores the page's response callback and opens a
 * two-option dialog. The choice passes a permission check before PictureSelector runs, and
 * MediaResultCallback saves the compressed path in imagePath and asks the view model for an upload
 * address. onUploadResult then uploads that file and answers the stored callback, so
 * bridgeCallback and imagePath carry one pending pick across these asynchronous steps, and a later
 * "chooseImage" call replaces the stored callback.
 */
package com.jz.lextpzs.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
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
import java.util.Locale

import org.json.JSONObject

import wendu.webviewjavascriptbridge.WVJBWebView

@Route(path = "/module_flavors/first_webview")
class LxtpFristWebviewFragment : CMBaseFragment() {

    /**
     * Default page address. Injection may overwrite it with null, which setupWebView replaces with
     * the same default. It is also the reference origin for geolocation grants in isPageOrigin.
     */
    @JvmField
    @Autowired(required = false)
    var url: String? = "https://h5.example/qc007/tab1"

    private var errorLayout: ConstraintLayout? = null

    private var progressView: CMProgressView? = null

    private var webView: WVJBWebView? = null

    private var permissionDialog: PermissionsTipsDialog? = null

    /**
     * The page's pending chooseImage response. It is set when the dialog opens and is answered and
     * cleared only after a successful upload.
     */
    private var bridgeCallback: WVJBWebView.WVJBResponseCallback<Any>? = null

    /**
     * Becomes true after the first permission result of any kind, so later missing permissions
     * only show a toast instead of asking again.
     */
    private var permissionRequested = false

    private val viewModel: LxtpPicUploadViewModel by lazy { LxtpPicUploadViewModel() }

    /**
     * Compressed path of the last picked image, read when the upload address arrives; it is reset
     * to empty once the page has been answered.
     */
    var imagePath = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.lxtp_webview_fragment, container, false)
    }

    override fun onFirstShow() {
        super.onFirstShow()
        // Views are found here rather than in onCreateView, and must be assigned before
        // setupWebView and bindClickListeners read them.
        webView = view?.findViewById(R.id.wv_king)
        errorLayout = view?.findViewById(R.id.cl_neterror)
        progressView = view?.findViewById(R.id.pb_loadnet)
        observeUploadResult()
        setupWebView()
        bindClickListeners()
    }

    private fun observeUploadResult() {
        // Each emitted upload address triggers the file upload for the current imagePath.
        viewModel.uploadResult.observe(this) {
            onUploadResult(it)
        }
    }

    private fun bindClickListeners() {
        errorLayout?.setOnClickListener(::onRetryClicked)
        view?.findViewById<AppCompatImageView>(R.id.iv_back)?.setOnClickListener(::onBackClicked)
    }

    private fun onRetryClicked(view: View) {
        // Retry only hides the error layout and reloads when a network is reported; the WebView
        // itself reappears later, from onProgressChanged.
        if (isNetworkAvailable()) {
            showLoadingState()
        } else {
            showToastRes(R.string.check_net_error)
        }
    }

    private fun onBackClicked(view: View) {
        router.back()
    }

    private fun setupWebView() {
        // Without a context the WebView is left unconfigured and nothing is loaded.
        context ?: return
        webView?.let { webViewRef ->
            WebViewHelper.setWebChromeClient(this@LxtpFristWebviewFragment, webViewRef, ProgressChromeClient())
            webViewRef.settings.apply {
                allowFileAccess = true

                // 增加js交互
                javaScriptEnabled = true

                setGeolocationEnabled(true)
            }

            WebViewHelper.setWebViewClient(webViewRef, object : WebViewClient() {
                override fun onReceivedError(
                    view: WebView?,
                    errorCode: Int,
                    description: String?,
                    failingUrl: String?
                ) {
                    // Any error reported through this older overload switches to the error layout.
                    showErrorLayout()
                }

                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                    // A failed image or script of a loaded page leaves the page showing.
                    if (request?.isForMainFrame == true) {
                        showErrorLayout()
                    }
                }
            })

            // Injection can leave url null, so the default is restored before loading.
            if (url == null) {
                url = "https://h5.example/qc007/tab1"
            }
            WebViewHelper.loadUrl(webViewRef, url, arguments)
            // The page's data is ignored; the response is sent later from onUploadResult, not
            // inside this handler.
            webViewRef.registerHandler("chooseImage") { data: Any?, callback: WVJBWebView.WVJBResponseCallback<Any> ->
                handleChooseImage(data, callback)
            }
        }
    }

    /**
     * Option ids 0 and 1 become selectedId, where 1 means gallery and any other value means
     * camera. The callback is stored right after the dialog is shown, before the user picks.
     */
    private fun handleChooseImage(data: Any?, callback: WVJBWebView.WVJBResponseCallback<Any>) {
        val list = ArrayList<LxtpBottomSelectedEntity>()
        list.add(LxtpBottomSelectedEntity(0, "拍摄"))
        list.add(LxtpBottomSelectedEntity(1, "从相册选择"))
        LxtpBottomSelectedDialog.show(requireActivity(), list) {
            openImagePicker(it.selectedId)
        }
        bridgeCallback = callback
    }

    private fun showErrorLayout() {
        // The WebView is hidden here and becomes visible again only through onProgressChanged.
        errorLayout?.visibility = View.VISIBLE
        webView?.visibility = View.GONE
    }

    /**
     * 上传地址返回后的回调：上传所选图片，再把地址回传给H5
     */
    private fun onUploadResult(entity: LxtpPicUploadEntity) {
        LogUtils.d("updateRecipePicData  ${entity.presigned_url} ----- ${entity.relative_url}")

        // Uploads the file at imagePath to the presigned address, then runs the success or failure
        // lambda.
        FileUploader.upload(
            File(imagePath),
            entity.presigned_url,
            {
                // The page receives both addresses as one JSON string with the keys relative_url
                // and presigned_url.
                val jsonObject = JSONObject()
                jsonObject.put("relative_url", entity.relative_url)
                jsonObject.put("presigned_url", entity.presigned_url)
                // Only the first success answers the page. Clearing the callback and path
                // afterwards stops a repeated result from answering again.
                bridgeCallback?.let {
                    it.onResult(jsonObject.toString())
                    bridgeCallback = null
                    imagePath = ""
                }
            },
            {
                // The failure lambda is moved to the UI thread before the toast is shown. The
                // callback and path stay set, so a new pick can reuse the callback.
                PictureThreadUtils.runOnUiThread {
                    showUploadFailToast()
                }
            }
        )
    }

    // show fail upload toast
    private fun showUploadFailToast() {
        Toast.makeText(requireContext(), "上传失败重新选择图片上传", Toast.LENGTH_SHORT).show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        webView?.destroy()
    }

    override fun onPause() {
        super.onPause()
        webView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }

    // open image picker
    private fun openImagePicker(selectedId: Int) {
        // All three permissions are required. If any is missing, the first attempt shows the
        // rationale and the system request, and every attempt after a permission result only shows
        // a toast.
        if (!PermissionChecker.checkSelfPermission(
                requireActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) ||
            !PermissionChecker.checkSelfPermission(
                requireActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) ||
            !PermissionChecker.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA)
        ) {
            if (permissionRequested) {
                Toast.makeText(requireActivity(), "使用此功能前需要您先授相机、相册、存储权限。", Toast.LENGTH_SHORT).show()
                return
            }
            showPermissionRationale(selectedId)
            return
        }
        // selectedId 1 opens the gallery, which also offers a camera tile. Any other value, such
        // as 0, opens the camera directly. Both paths return one compressed image to
        // MediaResultCallback.
        if (selectedId == 1) {
            PictureSelector.create(this@LxtpFristWebviewFragment)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(PictureImageEngine.create())
                .selectionMode(PictureConfig.SINGLE)
                .isPreviewImage(false)
                .isCamera(true)
                .isZoomAnim(true)
                .isCompress(true)
                .forResult(MediaResultCallback(selectedId))
        } else {
            PictureSelector.create(this@LxtpFristWebviewFragment)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(PictureImageEngine.create())
                .selectionMode(PictureConfig.SINGLE)
                .isPreviewImage(false)
                .isCamera(true)
                .isZoomAnim(true)
                .isCompress(true)
                .forResult(MediaResultCallback(selectedId))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is also handed to WebViewHelper.
        WebViewHelper.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 显示用户申请权限
     *
     * @param selectedId 单选框的ID
     */
    fun showPermissionRationale(selectedId: Int) {
        // The explanation dialog stays up while the system request is pending and is dismissed in
        // onRequestPermissionsResult.
        permissionDialog = PermissionsTipsDialog(requireActivity()).apply {
            setTitleAndContent(
                "相册、存储权限申请说明：", "使用会议，需要您授权相册、存储权限，用于相册图片的读取、写入。",
                "相机权限申请说明：", "使用会议，需要您授权相机权限，用于拍照上传。"
            )
            show()
        }
        // selectedId doubles as the request code, so the result handler can open the same picker
        // that was asked for.
        requestPermissions(
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ),
            selectedId
        )
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Dismissal is wrapped so that an exception from the dialog cannot stop the result
        // handling below.
        runCatching {
            permissionDialog?.dismiss()
        }
        // This is set before the grants are checked, so a denial also stops any further system
        // requests.
        permissionRequested = true
        // An empty grant array, as from an interrupted request, counts as denied.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            // Request code 1 opens the gallery and others open the camera, matching the branch in
            // openImagePicker.
            if (requestCode == 1) {
                PictureSelector.create(this@LxtpFristWebviewFragment)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(PictureImageEngine.create())
                    .selectionMode(PictureConfig.SINGLE)
                    .isPreviewImage(false)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .isCompress(true)
                    .forResult(MediaResultCallback(requestCode))
            } else {
                PictureSelector.create(this@LxtpFristWebviewFragment)
                    .openCamera(PictureMimeType.ofImage())
                    .imageEngine(PictureImageEngine.create())
                    .selectionMode(PictureConfig.SINGLE)
                    .isPreviewImage(false)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .isCompress(true)
                    .forResult(MediaResultCallback(requestCode))
            }
        } else {
            Toast.makeText(requireActivity(), "请打开权限", Toast.LENGTH_SHORT).show()
        }
    }

    private inner class MediaResultCallback(selectedId: Int) :
        OnResultCallbackListener<LocalMedia> {
        @SuppressLint("LogNotTimber")
        override fun onResult(result: List<LocalMedia>) {
            // Only the first item is used, and an empty result does nothing.
            if (result.size > 0) {
                val compressPath = result[0].compressPath
                imagePath = compressPath
                val mimeTypes = mapOf("png" to "image/png", "jpg" to "image/jpeg", "jpeg" to "image/jpeg")
                // The extension is the lowercased text after the last dot. For example,
                // ".../IMG_01.JPG" gives "jpg", which passes, while a path without a dot gives ""
                // and is rejected. Only png, jpg and jpeg are accepted.
                val extension = compressPath.substringAfterLast('.', "").lowercase(Locale.ROOT)
                if (extension.isBlank() || !mimeTypes.keys.contains(extension)) {
                    Toast.makeText(requireContext(), "图片格式不支持", Toast.LENGTH_SHORT).show()
                    return
                }
                // Requests an upload address for this extension; the address comes back through
                // observeUploadResult, which uploads imagePath.
                viewModel.uploadPic(extension, "lxtp")
            }
        }

        /**
         * Cancelling sends nothing to the page, and the stored callback stays until a later pick
         * uses or replaces it.
         */
        override fun onCancel() {
        }
    }

    // is network Available
    fun isNetworkAvailable(): Boolean {
        val context = AppHolder.getApplication()
        val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        // With no active network the result is false.
        return networkInfo?.isAvailable ?: false
    }

    // show Loading State
    fun showLoadingState() {
        // Only reloads the page; the WebView is shown again once progress reaches 100 while the
        // error layout stays gone.
        errorLayout?.visibility = View.GONE
        progressView?.visibility = View.VISIBLE
        WebViewHelper.reload(webView)
    }

    private inner class ProgressChromeClient : WebChromeClient() {

        override fun onGeolocationPermissionsShowPrompt(
            origin: String?,
            callback: GeolocationPermissions.Callback?
        ) {
            // Location is granted only to an origin matching url, and the grant is not retained
            // across requests (false).
            callback?.invoke(origin, isPageOrigin(origin), false)
            super.onGeolocationPermissionsShowPrompt(origin, callback)
        }

        private fun isPageOrigin(origin: String?): Boolean {
            val pageUrl = url
            if (origin.isNullOrEmpty() || pageUrl.isNullOrEmpty()) {
                return false
            }
            val originUri = Uri.parse(origin)
            val pageUri = Uri.parse(pageUrl)
            val originHost = originUri.host ?: return false
            val originScheme = originUri.scheme ?: return false
            return originScheme.equals(pageUri.scheme, ignoreCase = true) &&
                originHost.equals(pageUri.host, ignoreCase = true) &&
                originUri.port == pageUri.port
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            val progressBar = progressView
            // At 100 the bar is hidden; only showLoadingState makes it visible again.
            if (newProgress == 100) {
                progressBar?.visibility = View.GONE
            } else {
                progressBar?.setProgress(newProgress)
            }

            webView?.let {
                // Restores a WebView hidden by showErrorLayout only after a full load with the
                // error layout gone, that is, after a retry. A retry that fails again shows the
                // error layout first, so the WebView stays hidden.
                if (it.visibility == View.GONE && errorLayout?.visibility == View.GONE && newProgress == 100) {
                    webView?.visibility = View.VISIBLE
                }
            }
            super.onProgressChanged(view, newProgress)
        }
    }
}

/*
 * Configures WebViews and passes a page's file-chooser request through the fragment's activity
 * result. setWebChromeClient installs a wrapper that forwards progress and geolocation prompts to
 * the given client and stores the pending file callback. onActivityResult completes that callback
 * when the hosting fragment forwards a result with the matching request code. Only one pending
 * callback is held at a time, shared across all WebViews.
 */
package com.base.ui.utils

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment

/**
 * WebView set-up shared by the web pages: settings, clients, the page address, and the file
 * chooser a page opens, whose result the hosting fragment forwards through [onActivityResult].
 */
object WebViewHelper {
    /**
     * The request code that onActivityResult matches to recognise the chooser's result.
     */
    private const val FILE_CHOOSER_REQUEST = 0x5701

    private var fileCallback: ValueCallback<Array<Uri>>? = null

    fun setWebChromeClient(fragment: Fragment, webView: WebView?, client: WebChromeClient) {
        // A null WebView is left unconfigured.
        webView ?: return
        webView.settings.domStorageEnabled = true
        // Only these three callbacks reach client; every other callback uses WebChromeClient's
        // default behaviour.
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                client.onProgressChanged(view, newProgress)
            }

            override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
                client.onGeolocationPermissionsShowPrompt(origin, callback)
            }

            override fun onShowFileChooser(
                view: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams
            ): Boolean {
                // An older pending chooser is answered with null, which WebView treats as
                // cancelled, before the new callback replaces it.
                fileCallback?.onReceiveValue(null)
                fileCallback = filePathCallback
                fragment.startActivityForResult(fileChooserParams.createIntent(), FILE_CHOOSER_REQUEST)
                // Returning true tells WebView that the app will answer filePathCallback itself.
                return true
            }
        }
    }

    fun setWebViewClient(webView: WebView?, client: WebViewClient) {
        webView?.webViewClient = client
    }

    /** Loads the "url" argument when given, else [url]. */
    fun loadUrl(webView: WebView?, url: String?, arguments: Bundle?) {
        // The "url" argument wins over url. If both are null, nothing is loaded.
        val target = arguments?.getString("url") ?: url ?: return
        webView?.loadUrl(target)
    }

    fun reload(webView: WebView?) {
        webView?.reload()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results with any other request code are ignored, and the pending callback stays in
        // place.
        if (requestCode != FILE_CHOOSER_REQUEST) return
        // parseResult gives null for a cancelled pick, which still answers the page's callback
        // before the field is cleared.
        fileCallback?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data))
        fileCallback = null
    }
}

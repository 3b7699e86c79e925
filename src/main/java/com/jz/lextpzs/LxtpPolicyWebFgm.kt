/*
 * Builds the policy page each time its view is created: it wires the back text, sets up the
 * WebView, and loads the address taken from the arguments.
 */
package com.jz.lextpzs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.ui.utils.CMBaseFragment

/**
 * Shows the policy page at the "url" argument; the back text leaves it.
 */
@Route(path = "/module_mine/index/secrets")
class LxtpPolicyWebFgm : CMBaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.lxtp_policy_web_fragment, container, false)
        view.findViewById<View>(R.id.tv_policy_back).setOnClickListener { router.back() }
        val webView = view.findViewById<WebView>(R.id.wv_policy)
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.webViewClient = WebViewClient()
        // Without a "url" argument, the WebView stays blank.
        arguments?.getString("url")?.let { webView.loadUrl(it) }
        return view
    }
}

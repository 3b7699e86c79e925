/*
 * On every creation, this sets up the preferences behind PrivacyUtils and registers a callback
 * that opens the agreement and policy pages. On first creation only, it shows the main route if
 * consent is already stored; otherwise it queues showMain and opens the consent dialog. The back
 * key goes first to the shown CMBaseFragment, and to its onBackPressed only when the back stack is
 * empty.
 */
package com.jz.lextpzs

import android.os.Bundle
import android.view.KeyEvent
import android.widget.TextView
import app.privacy.dialog.PrivacyDialog
import app.privacy.dialog.PrivacyPolicyCallback
import app.privacy.dialog.PrivacyPolicyHelper
import app.privacy.dialog.PrivacyPolicyManager
import app.privacy.dialog.ui.PrivacyInitializer
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.base.core.web.config.AgreementUrls
import com.base.ui.utils.CMBaseActivity
import com.base.ui.utils.CMBaseFragment
import com.base.ui.utils.PrivacyUtils

/**
 * The launcher: asks for privacy consent until the user agrees, then shows the main tabs.
 */
@Route(path = "/main/mainActivity")
class LxtpIndexAct : CMBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before isAgreed, which returns false while PrivacyUtils has no
        // preferences.
        PrivacyInitializer.init(this)
        // Both links navigate to the secrets_hw activity route with the page address as its "url"
        // extra, and LxtpPolicyWebAct passes that on to the web fragment.
        PrivacyPolicyHelper.registrar.register(object : PrivacyPolicyCallback() {
            override fun onUserTextClick() {
                router.navigate("/module_mine/index/secrets_hw", mapOf("url" to AgreementUrls.getUserAgreementUrl()))
            }

            override fun onPrivacyTextClick() {
                router.navigate("/module_mine/index/secrets_hw", mapOf("url" to AgreementUrls.getPrivacyPolicyUrl()))
            }
        })
        // On recreation, the restored fragments remain and the consent flow does not start again.
        if (savedInstanceState != null) return
        if (PrivacyUtils.isAgreed()) {
            showMain()
        } else {
            // On agreement, PrivacyUtils.proceed stores the consent and runs showMain once, then
            // clears the queued action.
            PrivacyUtils.awaitConsent(::showMain)
            val body = TextView(this).apply {
                text = "欢迎使用！请您阅读并同意《用户协议》和《隐私政策》，我们将严格保护您的个人信息。"
            }
            PrivacyDialog(this, body, PrivacyPolicyManager.Companion.consentType, false).show()
        }
    }

    private fun showMain() = showRoute("/module_flavors/main", null)

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The fragment last added to the content container, or null if it is not a CMBaseFragment.
        val shown = supportFragmentManager.findFragmentById(android.R.id.content) as? CMBaseFragment
        if (keyCode == KeyEvent.KEYCODE_BACK && shown != null) {
            if (shown.onKeyDown(keyCode, event)) return true
            // Only with an empty back stack may the fragment consume back; otherwise the default
            // handling pops the stack.
            if (supportFragmentManager.backStackEntryCount == 0 && shown.onBackPressed()) return true
        }
        return super.onKeyDown(keyCode, event)
    }
}

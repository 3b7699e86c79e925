package com.base.ui.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * Keeps the privacy choice: which policy texts were opened, and whether the user agreed. On
 * agreement the start's pending action runs.
 */
object PrivacyUtils {
    private const val KEY_AGREED = "privacy_agreed"

    private var preferences: SharedPreferences? = null
    private var onProceed: (() -> Unit)? = null

    var privacyPolicyShown = false
    var userAgreementShown = false

    fun init(context: Context) {
        preferences = context.applicationContext.getSharedPreferences("privacy", Context.MODE_PRIVATE)
    }

    fun isAgreed(): Boolean = preferences?.getBoolean(KEY_AGREED, false) == true

    /** Runs [action] once the user agrees. */
    fun awaitConsent(action: () -> Unit) {
        onProceed = action
    }

    fun onDisagree(type: Int) {
        LogUtils.log("Disagree policy：$type")
    }

    fun proceed() {
        preferences?.edit()?.putBoolean(KEY_AGREED, true)?.apply()
        val action = onProceed
        onProceed = null
        action?.invoke()
    }
}

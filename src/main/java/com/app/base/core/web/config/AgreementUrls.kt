package com.app.base.core.web.config

/**
 * Addresses of the app's user agreement and privacy policy pages.
 */
object AgreementUrls {
    private const val USER_AGREEMENT_URL = "https://h5.example/qc007/agreement"
    private const val PRIVACY_POLICY_URL = "https://h5.example/qc007/privacy"

    fun getUserAgreementUrl(): String = USER_AGREEMENT_URL

    fun getPrivacyPolicyUrl(): String = PRIVACY_POLICY_URL
}

package com.android.utils

import com.base.ui.utils.PreferenceUtils

/** Someone is logged in when a token is stored. */
class LoginManager {
    companion object {
        fun isLoggedIn(): Boolean = PreferenceUtils.getInstance().getString("token", "").isNotEmpty()
    }
}

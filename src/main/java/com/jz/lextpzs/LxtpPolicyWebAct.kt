package com.jz.lextpzs

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.ui.utils.CMBaseActivity

/**
 * Shows the policy page of the "url" extra in its own activity.
 */
@Route(path = "/module_mine/index/secrets_hw")
class LxtpPolicyWebAct : CMBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            showRoute("/module_mine/index/secrets", mapOf("url" to intent.getStringExtra("url")))
        }
    }
}

/*
 * Hosts the about-us fragment route as this activity's first screen.
 */
package com.jz.lextpzs

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.ui.utils.CMBaseActivity

/**
 * Shows the about page (LxtpAboutUsFragment) in its own activity.
 */
@Route(path = "/module_mine/index/about")
class LxtpAboutUsAct : CMBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation, the fragment manager restores the fragment that was already added, so
        // adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            showRoute("/module_flavors/about_us", null)
        }
    }
}

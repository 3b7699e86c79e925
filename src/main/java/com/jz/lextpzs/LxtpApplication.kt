/*
 * Registers the application with AppHolder and then initialises ARouter when the process starts.
 */
package com.jz.lextpzs

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.base.ui.utils.AppHolder

class LxtpApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        AppHolder.init(this)
        ARouter.init(this)
    }
}

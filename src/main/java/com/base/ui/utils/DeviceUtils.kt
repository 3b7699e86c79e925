package com.base.ui.utils

import android.provider.Settings

/**
 * The device and install facts sent with each request.
 */
object DeviceUtils {

    @JvmStatic
    fun getVersionName(): String {
        val context = AppHolder.instance.appContext()
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }

    /** The package that installed the app, empty when none is recorded. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getQid(): String {
        val context = AppHolder.instance.appContext()
        return context.packageManager.getInstallerPackageName(context.packageName) ?: ""
    }

    @JvmStatic
    fun getUdi(): String =
        Settings.Secure.getString(
            AppHolder.instance.appContext().contentResolver,
            Settings.Secure.ANDROID_ID
        ) ?: ""
}

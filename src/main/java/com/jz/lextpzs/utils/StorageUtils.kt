/*
 * Returns the app's external pictures directory, or internal files storage when that is null. It
 * creates the directory first.
 */
package com.jz.lextpzs.utils

import android.os.Environment
import com.base.ui.utils.AppHolder

object StorageUtils {

    /** The app's own pictures directory, created when missing. */
    @JvmStatic
    fun getDefaultDir(): String {
        val context = AppHolder.instance.appContext()
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir
        dir.mkdirs()
        return dir.absolutePath
    }
}

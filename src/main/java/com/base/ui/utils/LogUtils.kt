package com.base.ui.utils

import android.util.Log

/**
 * The app's log lines, under one tag.
 */
object LogUtils {
    private const val TAG = "lextpzs"

    fun log(msg: String) {
        Log.i(TAG, msg)
    }

    fun d(msg: String) {
        Log.d(TAG, msg)
    }

    fun e(t: Throwable, msg: String) {
        Log.e(TAG, msg, t)
    }
}

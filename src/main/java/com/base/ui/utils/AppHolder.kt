/*
 * Keeps the Application passed to init, for helpers that need a context outside any activity.
 */
package com.base.ui.utils

import android.app.Application
import android.content.Context

/**
 * Holds the application, set once by the Application class at start.
 */
class AppHolder private constructor(private val application: Application) {

    fun appContext(): Context = application

    companion object {
        /**
         * Reading this before init throws UninitializedPropertyAccessException. getApplication
         * returns null in that case instead.
         */
        lateinit var instance: AppHolder
            private set

        @JvmStatic
        fun init(application: Application) {
            // Calling init again replaces the held application.
            instance = AppHolder(application)
        }

        @JvmStatic
        fun getApplication(): Application? =
            if (::instance.isInitialized) instance.application else null
    }
}

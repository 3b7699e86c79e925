package com.base.ui.utils

import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Status bar styling: content drawn under a transparent status bar, dark icons, and the height
 * that screens pad their app bar by.
 */
object StatusBarHelper {

    fun setTranslucent(activity: Activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        activity.window.statusBarColor = Color.TRANSPARENT
    }

    fun setLightMode(activity: Activity) {
        WindowCompat.getInsetsController(activity.window, activity.window.decorView)
            ?.isAppearanceLightStatusBars = true
    }

    /** Pads the content view's bottom by the navigation bar when [navigationBar] is true. */
    fun applyInsets(activity: Activity, navigationBar: Boolean) {
        val content: View = activity.findViewById(android.R.id.content)
        ViewCompat.setOnApplyWindowInsetsListener(content) { view, insets ->
            val bottom =
                if (navigationBar) insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom else 0
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
            insets
        }
        ViewCompat.requestApplyInsets(content)
    }

    fun statusBarHeight(): Int {
        val resources = AppHolder.instance.appContext().resources
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}

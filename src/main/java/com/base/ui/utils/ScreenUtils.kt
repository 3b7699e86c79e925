package com.base.ui.utils

/**
 * Screen sizes from the application's display metrics.
 */
object ScreenUtils {

    fun dp(v: Float): Float = v * AppHolder.instance.appContext().resources.displayMetrics.density

    fun getScreenWidth(): Int = AppHolder.instance.appContext().resources.displayMetrics.widthPixels
}

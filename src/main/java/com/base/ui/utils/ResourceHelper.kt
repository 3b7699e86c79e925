package com.base.ui.utils

import android.content.Context

object ResourceHelper {

    /** The id of the app's array resource called [name], or 0 if there is none. */
    @JvmStatic
    fun getId(ctx: Context, name: String): Int =
        ctx.resources.getIdentifier(name, "array", ctx.packageName)
}

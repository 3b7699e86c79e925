/*
 * Formats epoch milliseconds with a pattern in the default locale.
 */
package com.base.ui.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {

    /**
     * Creates a new SimpleDateFormat on each call.
     */
    fun formatTimestamp(ms: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(ms))
}

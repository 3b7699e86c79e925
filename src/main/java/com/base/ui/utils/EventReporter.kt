/*
 * Reports events only as debug log lines.
 */
package com.base.ui.utils

object EventReporter {

    /**
     * Writes "event key: value" to the debug log and sends nothing.
     */
    fun report(key: String, value: String) {
        LogUtils.d("event $key: $value")
    }
}

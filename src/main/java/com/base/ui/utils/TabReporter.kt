/*
 * Reports the shown tab position only as a debug log line.
 */
package com.base.ui.utils

object TabReporter {

    fun report(position: Int) {
        LogUtils.d("tab shown: $position")
    }
}

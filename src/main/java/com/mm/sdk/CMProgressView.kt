/*
 * Bar view whose filled width follows the last setProgress value; setProgress calls invalidate to
 * redraw it.
 */
package com.mm.sdk

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** A horizontal bar filled to the progress set, 0 to 100. */
class CMProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#3A7BFF") }
    private var current = 0

    fun setProgress(progress: Int) {
        current = progress
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // At width 300 and progress 40 it fills 0 to 120. Values outside 0 to 100 are used as
        // given.
        canvas.drawRect(0f, 0f, width * current / 100f, height.toFloat(), paint)
    }
}

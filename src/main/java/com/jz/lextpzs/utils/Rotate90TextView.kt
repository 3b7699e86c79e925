/*
 * Text view shown a quarter turn clockwise. It measures with the axes swapped, then rotates the
 * canvas before drawing the text layout.
 */
package com.jz.lextpzs.utils

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A TextView drawn turned by 90° clockwise. */
class Rotate90TextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The specs are swapped so the text lays out as if upright, then the result is swapped
        // back. Text that would measure 200×40 upright takes up 40×200.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec)
        setMeasuredDimension(measuredHeight, measuredWidth)
    }

    override fun onDraw(canvas: Canvas) {
        paint.color = currentTextColor
        paint.drawableState = drawableState
        canvas.save()
        // Translating by the width and then rotating 90° puts the layout's top-left at the view's
        // top-right. Padding is then applied in the rotated frame.
        canvas.translate(width.toFloat(), 0f)
        canvas.rotate(90f)
        canvas.translate(compoundPaddingLeft.toFloat(), extendedPaddingTop.toFloat())
        layout?.draw(canvas)
        canvas.restore()
    }
}

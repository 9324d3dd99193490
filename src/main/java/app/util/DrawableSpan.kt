/*
 * Draws a drawable as a background behind a run of text. The constructor reads the drawable's
 * padding once. draw then sizes the drawable to the measured text width plus that padding on every
 * side and draws the text on top. getSize reports only the text width, so the padded background
 * extends beyond the space the span reserves.
 */
package app.util

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan

class DrawableSpan(val drawable: Drawable) : ReplacementSpan() {
    val padding = Rect()

    init {
        // Padding is captured once here; later padding changes on the drawable are not picked up.
        drawable.getPadding(padding)
    }

    fun measureTextWidth(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int
    ): Float {
        return paint.measureText(text, start, end)
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fmIntMetrics: Paint.FontMetricsInt?
    ): Int {
        // The font metrics are left untouched, so line height follows the paint as for plain text.
        return Math.round(paint.measureText(text, start, end))
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        rX: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val rectF = RectF(
            rX,
            top.toFloat(),
            rX + measureTextWidth(paint, text, start, end),
            bottom.toFloat()
        )
        // Each edge grows by its padding; e.g. rX 10, top 0, width 40, bottom 30 and padding 4 on
        // every side give bounds (6,-4,54,34).
        drawable.setBounds(
            rectF.left.toInt() - padding.left,
            rectF.top.toInt() - padding.top,
            rectF.right.toInt() + padding.right,
            rectF.bottom.toInt() + padding.bottom
        )

        // The drawable is drawn before the text, so the text stays on top.
        drawable.draw(canvas)
        canvas.drawText(text, start, end, rX, y.toFloat(), paint)
    }
}

/*
 * Draws a translucent light-grey grid of five horizontal and five vertical lines over its area, as
 * an overlay.
 */
package org.sollavo.beforeandafter.record.camera

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

internal class SquaresView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var paint = Paint().apply {
        color = Color.argb(100, 200, 200, 200)
        style = Paint.Style.STROKE
        strokeWidth = 3f
    }

    override fun onDraw(canvas: Canvas) {
        // Integer division: a 1083-pixel-wide view gets 216-pixel spacing, so the last line falls
        // at 1080 rather than the edge; when the size divides by five, the fifth line sits on the
        // far edge.
        val widthInterval = width / 5
        val heightInterval = height / 5
        (1..5)
                .map {
                    // Lines sit at one to five intervals from the view's own top-left corner.
                    (heightInterval * it).toFloat()
                }.forEach {
                    canvas.drawLine(0f, it, width.toFloat(), it, paint)
                }
        (1..5)
                .map {
                    (widthInterval * it).toFloat()
                }.forEach {
                    canvas.drawLine(it, 0f, it, height.toFloat(), paint)
                }
    }

    companion object
}

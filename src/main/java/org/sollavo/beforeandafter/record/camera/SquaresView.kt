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
        // Integer division, e.g. width 1082 gives 216, so the last line lands at 1080.
        val widthInterval = width / 5
        val heightInterval = height / 5
        (1..5)
                .map {
                    // Lines sit at one to five intervals from the view's own x and y.
                    y + heightInterval * it
                }.forEach {
                    canvas.drawLine(x, it, x + width, it, paint)
                }
        (1..5)
                .map {
                    x + widthInterval * it
                }.forEach {
                    canvas.drawLine(it, y, it, y + height, paint)
                }
    }

    companion object
}

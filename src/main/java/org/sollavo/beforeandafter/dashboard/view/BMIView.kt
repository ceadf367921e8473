/*
 * Draws a horizontal BMI scale: a coloured, labelled band for each BmiClass across the lower two
 * thirds of the view, sized by its share of the whole BMI range, plus an outlined red triangle at
 * the current value. setBmi stores the value and invalidates, so each draw pass recomputes all
 * positions from the current size.
 */
package org.sollavo.beforeandafter.dashboard.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import org.sollavo.beforeandafter.shared.text.drawCenteredText
import kotlin.math.max
import kotlin.math.min

class BMIView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    /**
     * Stays 0 until setBmi is called, and draw shows the pointer only for values above 0.
     */
    private var bmi = 0f

    private val labelPaint = TextPaint().apply {
        color = Color.WHITE
        isAntiAlias = true
    }
    private val pointerPaint = Paint().apply {
        color = Color.RED
        isAntiAlias = true
        style = Paint.Style.FILL
    }
    private val pointerStrokePaint = Paint().apply {
        color = Color.WHITE
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = 5f
    }

    fun setBmi(bmi: Float) {
        this.bmi = bmi
        invalidate()
    }

    override fun draw(canvas: Canvas?) {
        super.draw(canvas)

        val viewWidth = width
        val viewHeight = height
        val top = viewHeight / 3f
        val bottom = viewHeight.toFloat()
        val pointerHeight: Float = 45f
        val paddingHorizontal = 36f

        // Band widths scale against the span from the first class's minBmi to the last class's
        // maxBmi, which is 15 to 45 with the shown enum.
        val widthUsedForClasses = viewWidth - paddingHorizontal * 2f
        val minClassBmi = BmiClass.values().first().minBmi
        val maxClassBmi  = BmiClass.values().last().maxBmi

        labelPaint.textSize = context.resources.displayMetrics.density * 10
        var bmiAccumulator = paddingHorizontal

        BmiClass.values().forEach { bmiClass ->
            val left = bmiAccumulator
            // For example, NORMAL spans 18.5 to 25, so it takes 6.5 / 30, about 22 percent, of the
            // usable width, starting where the previous band ended.
            val width = widthUsedForClasses * ((bmiClass.maxBmi - bmiClass.minBmi) / (maxClassBmi - minClassBmi))
            val right = bmiAccumulator + width
            bmiAccumulator = right

            // draw box
            val paint = Paint().apply {
                style = Paint.Style.FILL
                color = ContextCompat.getColor(context, bmiClass.colorRes)
            }
            canvas?.drawRect(left, top, right, bottom, paint)

            // draw label
            val label = context.getString(bmiClass.labelRes)
            canvas?.drawCenteredText(label, RectF(left, top, right, bottom), labelPaint)
        }

        if (bmi > 0) {
            val pointerMaxBmi = maxClassBmi
            val pointerMinBmi = minClassBmi
            // Out-of-range values pin the pointer to an end of the scale, and a BMI of 30 gives
            // (30 - 15) / 30 = 0.5, the middle of the bands.
            val trimmedBmi = max(min(bmi, pointerMaxBmi), pointerMinBmi)
            val pointerX: Float =
                paddingHorizontal + widthUsedForClasses * ((trimmedBmi - pointerMinBmi) / (pointerMaxBmi - pointerMinBmi))
            // The triangle is 36 px wide along y 0 and points down to its tip at pointerHeight.
            val halfBase = pointerHeight  * 0.4f
            val pointerPath = Path()
            pointerPath.moveTo(pointerX - halfBase, 0f)
            pointerPath.lineTo(pointerX, pointerHeight )
            pointerPath.lineTo(pointerX + halfBase, 0f)
            pointerPath.lineTo(pointerX - halfBase, 0f)
            // The outline is drawn after the fill so it sits on top.
            canvas?.drawPath(pointerPath, pointerPaint)
            canvas?.drawPath(pointerPath, pointerStrokePaint)
        }
    }

}

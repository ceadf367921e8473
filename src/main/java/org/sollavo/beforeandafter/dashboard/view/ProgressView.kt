/*
 * Draws a bar in the top half of the view with two overlaid fills, quarter grid lines and 0, 50
 * and 100 percent labels below. updateProgress stores the secondary colour, range and values and
 * then invalidates. draw maps each value linearly from minValue..maxValue onto the width inside 36
 * px side paddings.
 */
package org.sollavo.beforeandafter.dashboard.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import org.sollavo.beforeandafter.R

class ProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    companion object {
        /**
         * Added to the range in draw so that equal minValue and maxValue do not divide by zero.
         */
        private const val DELTA = 0.001f
    }

    /**
     * All four stay 0 until updateProgress runs, so at first only the empty bar, grid and labels
     * are drawn.
     */
    private var minValue = 0f
    private var secondaryProgress = 0f
    private var progress = 0f
    private var maxValue = 0f

    private var backgroundPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.ultra_light_gray)
        style = Paint.Style.FILL
    }
    private var secondaryProgressPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.colorPrimaryLight)
        style = Paint.Style.FILL
    }
    private var progressPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.light_gray)
        style = Paint.Style.FILL
    }
    private var gridPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.white)
        strokeWidth = 6f
        style = Paint.Style.STROKE
    }
    private val textPaint = Paint().apply {
        color = Color.GRAY
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    fun updateProgress(
        @ColorInt secondaryProgressColor: Int,
        minValue: Float,
        secondaryProgress: Float,
        progress: Float,
        maxValue: Float
    ) {
        this.secondaryProgressPaint.color = secondaryProgressColor

        this.minValue = minValue
        this.secondaryProgress = secondaryProgress
        this.progress = progress
        this.maxValue = maxValue
        invalidate()
    }

    override fun draw(canvas: Canvas?) {
        super.draw(canvas)
        canvas?.apply {
            val width = this@ProgressView.width.toFloat()
            val height = this@ProgressView.height.toFloat()
            val centerY = height / 2f
            val paddingHorizontal = 36f
            val paddingBottom = 0f

            val gridWidth = width-2f*paddingHorizontal

            // The bar spans from the top edge to the vertical centre.
            drawRect(Rect(paddingHorizontal.toInt(), paddingBottom.toInt(), (width - paddingHorizontal).toInt(), centerY.toInt()), backgroundPaint)

            // Fills are skipped when either bound is exactly 0, which also covers the initial
            // state.
            if (maxValue != 0f && minValue != 0f) {
                // For example, min 60, max 80 and progress 70 give 10 / 20.001, just under 0.5, so
                // the fill ends about halfway. Values outside the range clamp to an empty or full
                // bar. The result is an absolute right x, hence the added padding.
                val progressWidth = ((progress - minValue) / (maxValue - minValue + DELTA))
                    .coerceAtLeast(0f)
                    .coerceAtMost(1f) * gridWidth + paddingHorizontal
                drawRect(
                    Rect(
                        paddingHorizontal.toInt(),
                        paddingBottom.toInt(),
                        progressWidth.toInt(),
                        centerY.toInt()
                    ), progressPaint
                )
                val secondaryProgressWidth = ((secondaryProgress - minValue) / (maxValue - minValue + DELTA))
                    .coerceAtLeast(0f)
                    .coerceAtMost(1f) * gridWidth + paddingHorizontal
                // Drawn after the primary fill, so the secondary colour shows wherever the two
                // overlap.
                drawRect(
                    Rect(
                        paddingHorizontal.toInt(),
                        paddingBottom.toInt(),
                        secondaryProgressWidth.toInt(),
                        centerY.toInt()
                    ), secondaryProgressPaint
                )
            }

            // Lines mark 25, 50 and 75 percent only.
            val segmentIncrement = gridWidth / 4
            for (idx in 1 until 4) {
                val xValue = paddingHorizontal + idx * segmentIncrement
                drawLine(xValue, paddingBottom, xValue, centerY, gridPaint)
            }
            textPaint.textSize = context.resources.displayMetrics.density * 12
            for (idx in 0..4 step 2) {
                val percentage = idx * 25
                val xValue = paddingHorizontal + idx * segmentIncrement
                val text = "$percentage%"
                // Shifting left by a third of the text size per character roughly centres the
                // label on its x, and the baseline sits one text size below the bar.
                drawText(text, xValue - textPaint.textSize * text.length * 0.33f, centerY + textPaint.textSize, textPaint)
            }
        }
    }
}

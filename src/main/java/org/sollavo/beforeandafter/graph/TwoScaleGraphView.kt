/*
 * Renders time-series lines on an Android View with two independent value scales, one on the left
 * and one on the right, each fed by the data sets tagged with that Side. Each draw pass sets a
 * plot rectangle between a top legend band and a bottom time-label band. It then calls helpers in
 * a fixed order, because later helpers read state that earlier ones write. drawValueGrid computes
 * per-side bounds and pixelsPerUnit, drawTimeAxis sets fromDate from to and the chosen Range, and
 * drawDataSets and the label helpers map through those values. The wider scale fixes the
 * horizontal grid, and the narrower one is widened to the same span.
 */
package org.sollavo.beforeandafter.graph

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.math.min
import org.sollavo.beforeandafter.shared.util.TagLogger

class TwoScaleGraphView
    (context: Context, attrs: AttributeSet?) : View(context, attrs) {
    // Plot rectangle in view pixels, recomputed at the start of every draw; all helpers map into
    // it.
    private var plotLeft = 0.0f
    private var plotRight = 0.0f
    private var plotBottom = 0.0f
    private var plotTop = 0.0f
    // Pixels per value unit, set by drawValueGrid from the wider side's span and shared by both
    // sides' labels.
    private var pixelsPerUnit = 0.0f
    // Per-side display bounds indexed by Side.index; drawValueGrid makes both spans equal, so one
    // pixelsPerUnit serves both scales.
    private val upperBounds = FloatArray(2)
    private val lowerBounds = FloatArray(2)
    // Exact window start, written by drawTimeAxis and read by drawDataSets, so the time axis must
    // be drawn first.
    private var fromDate: Date? = null
    // Window end; when null, each draw uses the current time.
    var to: Date? = null
    var legends: List<Legend>? = null
    var range = Range.THREE_WEEKS
    var dataSetList: MutableList<DataSet> = ArrayList()
    private val axisPaint: Paint = Paint().apply {
        color = Color.BLACK
        strokeWidth = 2.0f
        style = Paint.Style.STROKE
    }
    private val gridPaint: Paint = Paint().apply {
        color = Color.GRAY
        strokeWidth = 1.0f
        style = Paint.Style.STROKE
    }
    private val labelPaint: Paint = Paint().apply {
        color = Color.argb(192, 64, 64, 64)
        style = Paint.Style.FILL
        textSize = 40.0f
        isAntiAlias = true
    }
    // Drawn under labelPaint as a wide semi-opaque white outline, so value labels stay readable
    // over grid and lines.
    private val labelStrokePaint: Paint = Paint().apply {
        color = Color.argb(192, 255, 255, 255)
        style = Paint.Style.STROKE
        strokeWidth = 7.0f
        textSize = 40.0f
        isAntiAlias = true
    }
    private val tickPaint: Paint = Paint().apply {
        color = Color.GRAY
        style = Paint.Style.FILL
        isAntiAlias = true
    }
    private val linePaint: Paint = Paint().apply {
        style = Paint.Style.STROKE
        isAntiAlias = true
    }
    private val pointPaint: Paint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
    }
    private val legendPaint: Paint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
        textSize = 30.0f
    }

    private fun drawAxes(canvas: Canvas) {
        // The vertical edges sit 1 px inside the plot, so the 2 px stroke is not clipped at the
        // view edges; the third line is the baseline.
        canvas.drawLine(
            plotLeft + 1.0f, plotBottom,
            plotLeft + 1.0f, plotTop, axisPaint
        )
        canvas.drawLine(
            plotRight - 1.0f, plotBottom,
            plotRight - 1.0f, plotTop, axisPaint
        )
        canvas.drawLine(plotLeft, plotBottom, plotRight, plotBottom, axisPaint)
    }

    private fun drawValueGrid(canvas: Canvas) {
        val range = FloatArray(2)
        val lowerEnd = FloatArray(2)
        val upperEnd = FloatArray(2)
        // Sorted ascending by value, so the first and last entries are the side's minimum and
        // maximum.
        var list = dataSetList.filter({it.type == Side.LEFT}).flatMap({
            dataSet -> dataSet.dataList
        }).sortedWith(ValueComparator())
        // Bounds pad the floor of the minimum and the ceiling of the maximum by one unit; values
        // 62.4 to 68.7 give 61 to 70, a span of 9, and an empty side gives -1 to 1, a span of 2.
        lowerEnd[0] = Math.floor(list.firstOrNull()?.value?.toDouble() ?: 0.0).toFloat() - 1.0f
        upperEnd[0] = Math.ceil(list.lastOrNull()?.value?.toDouble() ?: 0.0).toFloat() + 1.0f
        range[0] = upperEnd[0] - lowerEnd[0]
        list = dataSetList.filter({it.type == Side.RIGHT}).flatMap({
            dataSet -> dataSet.dataList
        }).sortedWith(SecondValueComparator())
        lowerEnd[1] = Math.floor(list.firstOrNull()?.value?.toDouble() ?: 0.0).toFloat() - 1.0f
        upperEnd[1] = Math.ceil(list.lastOrNull()?.value?.toDouble() ?: 0.0).toFloat() + 1.0f
        range[1] = upperEnd[1] - lowerEnd[1]
        // The side with the wider value range sets the scale; the other side is centered within it
        val sideOfMaxRange = if (range[0] > range[1]) 1 else 0
        // sideOfMaxRange is the narrower side's index and sideOfMinRange the wider one's; a left
        // span of 10 against a right span of 4 gives 1 and 0, while equal spans give 0 and 1, so
        // the right side sets the scale.
        val sideOfMinRange = sideOfMaxRange xor 1
        // Plot height is spread over the wider span, so each whole unit of that side gets one grid
        // step.
        pixelsPerUnit = (plotBottom - plotTop) / range[sideOfMinRange]
        val intLowerEnd = lowerEnd[sideOfMinRange].toInt()
        val intUpperEnd = upperEnd[sideOfMinRange].toInt()
        // One line per whole unit above the lower bound; the lower bound itself falls on the
        // baseline drawn by drawAxes.
        for (value in intLowerEnd + 1..intUpperEnd) {
            val y = plotBottom - (value - intLowerEnd) * pixelsPerUnit
            canvas.drawLine(plotLeft, y, plotRight, y, gridPaint)
        }
        lowerBounds[sideOfMinRange] = lowerEnd[sideOfMinRange]
        upperBounds[sideOfMinRange] = upperEnd[sideOfMinRange]
        // The narrower side's lower end drops by half the span difference, truncated: right span 4
        // against left span 10 gives lowerEnd - 3 and a span of 10, while a difference of 5 shifts
        // by only 2, leaving it half a unit off center.
        lowerBounds[sideOfMaxRange] =
                lowerEnd[sideOfMaxRange] - ((range[sideOfMinRange] - range[sideOfMaxRange]) / 2).toInt()
        upperBounds[sideOfMaxRange] = lowerBounds[sideOfMaxRange] + range[sideOfMinRange]
    }

    private fun drawLegends(canvas: Canvas) {
        // Centers legend text in the top band: a height of 1920 gives a 96 px band and a baseline
        // of 96 - (96 - 30) / 2 = 63.
        val textBaseline = height * TOP_AREA_RATIO - (height * TOP_AREA_RATIO - legendPaint.textSize) / 2
        // Starts past the width of the left value labels; each legend then advances x by its
        // measured text plus 10 px.
        var x = labelPaint.textSize + 10.0f
        for (legend in legends ?: listOf()) {
            legendPaint.color = legend.color
            val legendText = ""
            canvas.drawText(legendText, x, textBaseline, legendPaint)
            x += legendPaint.measureText(legendText)
            val legendName = legend.name
            legendPaint.color = Color.BLACK
            canvas.drawText(legendName, x, textBaseline, legendPaint)
            x += legendPaint.measureText(legendName) + 10
        }
    }

    private fun drawDataSets(canvas: Canvas) {
        for (dataSet in dataSetList) {
            val side = dataSet.type
            val dataList = dataSet.dataList
            val color = dataSet.color

            linePaint.color = color
            // Stroke width comes from the Range, so every set shares it.
            linePaint.strokeWidth = range.strokeWidth

            // index counts every point, skipped or not, so dataList[index - 1] is always the list
            // predecessor.
            var index = 0
            for (dataPoint in dataList) {
                // Points earlier than the window start are not drawn; a null fromDate falls back
                // to 0, which admits every non-negative time.
                if (dataPoint.time >= (fromDate?.time ?: 0L)) {
                    // x is the elapsed fraction of the window times the plot width: 10.5 days into
                    // THREE_WEEKS on a 1080 px plot gives 540.
                    val x = (plotRight - plotLeft) *
                            ((dataPoint.time - fromDate!!.time).toFloat() / range.periodOnRange)
                    // y inverts the value's fraction of its side's bounds: with bounds 60 to 70, a
                    // value of 65 lands halfway between plotBottom and plotTop.
                    val y = plotBottom - (plotBottom - plotTop) *
                            ((dataPoint.value - lowerBounds[side.index]) /
                                    (upperBounds[side.index] - lowerBounds[side.index]))
                    if (range.showPoints) {
                        pointPaint.color = color
                        // Dot radius is twice the stroke width, for example 8 px for a 4.0 stroke.
                        canvas.drawCircle(x, y, range.strokeWidth * 2, pointPaint)
                    }
                    if (index != 0) {
                        // Segments join points in list order, and the predecessor is not checked
                        // against the window, so the segment from the last earlier point starts at
                        // a negative x and enters from the left edge.
                        val prevValue = dataList[index - 1]
                        val prevX = (plotRight - plotLeft) *
                                ((prevValue.time - fromDate!!.time).toFloat() / range.periodOnRange)
                        val prevY = plotBottom - (plotBottom - plotTop) *
                                ((prevValue.value - lowerBounds[side.index]) /
                                        (upperBounds[side.index] - lowerBounds[side.index]))
                        canvas.drawLine(prevX, prevY, x, y, linePaint)
                        TagLogger.debug(this, "" + x + "" + y +""+ prevX + "" + prevY)
                    }
                }
                index++
            }
        }
    }

    private fun drawTimeAxis(canvas: Canvas) {
        val toDate = this.to ?: Date()
        fromDate = Date(toDate.time - range.periodOnRange)
        val calendar = Calendar.getInstance()
        calendar.time = fromDate!!
        // Truncated to local midnight of the window's start day.
        calendar[Calendar.MILLISECOND] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.HOUR_OF_DAY] = 0
        // Each range moves to its first boundary after the start: next midnight, the Sunday one
        // week after the one in the start's calendar week, or the first of next month.
        when (range) {
            Range.THREE_WEEKS -> {
                calendar.add(Calendar.DAY_OF_MONTH, 1)
            }
            Range.THREE_MONTHS -> {
                calendar[Calendar.DAY_OF_WEEK] = Calendar.SUNDAY
                calendar.add(Calendar.WEEK_OF_YEAR, 1)
            }
            Range.ONE_YEAR -> {
                TagLogger.debug(this, calendar.time.toString())
                calendar[Calendar.DAY_OF_MONTH] = 1
                TagLogger.debug(this, calendar.time.toString())
                calendar.add(Calendar.MONTH, 1)
                TagLogger.debug(this, calendar.time.toString())
            }
        }
        // This local shadows the field: ticks start here, while x positions are still measured
        // from the field's exact start.
        val fromDate = calendar.time
        TagLogger.debug(this, fromDate.toString())

        val sdf = SimpleDateFormat(range.format)
        // The cell count uses integer division: 21 for THREE_WEEKS, 90 / 7 = 12 for THREE_MONTHS,
        // and 365 / 30 = 12 for ONE_YEAR.
        val cellWidth = (plotRight - plotLeft) / (range.periodOnRange / range.step)
        // Label size is the smallest of a share of the cell width, the bottom band less 10 px, and
        // 40; a 1080 px plot over 21 cells gives 51.4 / 2 * 1.5 ≈ 38.6.
        val tickLabelSize = min(min(cellWidth / range.tickCount * 1.5f, height - plotBottom - 10), 40.0f)
        tickPaint.textSize = tickLabelSize
        // The baseline sits at the middle of the bottom band plus half the text size, roughly
        // centering the label vertically.
        val labelY = ((height - plotBottom) / 2 + tickPaint.textSize / 2 + plotBottom)
        for (msec in fromDate.time..toDate.time step range.step) {
            // The divisor equals periodOnRange, so tick lines align with the x mapping in
            // drawDataSets.
            val x = plotLeft + (plotRight - plotLeft) * (msec - this.fromDate!!.time) /
                    (toDate.time - this.fromDate!!.time)
            canvas.drawLine(x, plotBottom, x, plotTop, gridPaint)
            // The last tick gets its grid line but no label, since its cell would run past the
            // window end.
            if (msec + range.step > toDate.time) {
                break
            }
            // ONE_YEAR formats the time half a step into the cell, so the label describes the
            // cell's interior rather than its left edge.
            val dateText = sdf.format(Date(if (range == Range.ONE_YEAR) msec + (range.step / 2) else msec))
            // Centered ranges shift the label by half the cell's free space, estimating text width
            // as textSize / 1.5 per character.
            val labelX = x + if (range.centered) ((cellWidth - tickPaint.textSize / 1.5f * dateText.length) / 2) else 0F

            canvas.drawText(dateText, labelX, labelY, tickPaint)
        }
    }

    private fun drawLabels(canvas: Canvas) {
        drawLeftLabels(canvas)
        drawRightLabels(canvas)
    }

    private fun drawLeftLabels(canvas: Canvas) {
        val intLowerEnd = lowerBounds[0].toInt()
        val intHigherEnd = upperBounds[0].toInt()
        for (value in intLowerEnd + 1..intHigherEnd) {
            // The half-text offset lowers the baseline so the digits center on the matching grid
            // line; the spans were equalized, so pixelsPerUnit fits both sides.
            val y = plotBottom - (value - intLowerEnd) * pixelsPerUnit + (labelPaint.textSize / 2)
            // Outline first and fill second, so the halo sits behind the glyphs.
            canvas.drawText(value.toString(), 10.0f, y, labelStrokePaint)
            canvas.drawText(value.toString(), 10.0f, y, labelPaint)
        }
    }

    private fun drawRightLabels(canvas: Canvas) {
        val intLowerEnd = lowerBounds[1].toInt()
        val intHigherEnd = upperBounds[1].toInt()
        for (value in intLowerEnd + 1..intHigherEnd) {
            // Right labels sit textSize + 20 px in from the right edge.
            val x = plotRight - labelPaint.textSize - 20
            val y = plotBottom - (value - intLowerEnd) * pixelsPerUnit + (labelPaint.textSize / 2)
            canvas.drawText(value.toString(), x, y, labelStrokePaint)
            canvas.drawText(value.toString(), x, y, labelPaint)
        }
    }

    public override fun draw(canvas: Canvas?) {
        // super.draw runs before the null check; the plot then spans the full width and the middle
        // 90% of the height.
        super.draw(canvas)
        TagLogger.debug(this, "draw")
        canvas ?: return
        TagLogger.debug(this, "width : " + width)
        TagLogger.debug(this, "height: " + height)
        plotLeft = 0f
        plotBottom = height * (1 - BOTTOM_AREA_RATIO)
        plotRight = width.toFloat()
        plotTop = height * TOP_AREA_RATIO

        // Order matters: the value grid sets bounds and pixelsPerUnit, and the time axis sets
        // fromDate; both feed drawDataSets and the labels, and legends go last so they draw on
        // top.
        drawAxes(canvas)
        drawValueGrid(canvas)
        drawTimeAxis(canvas)
        drawDataSets(canvas)
        drawLabels(canvas)
        drawLegends(canvas)
    }

    // Ascending by value; used to find the left side's minimum and maximum.
    class ValueComparator : Comparator<DataPoint> {
        override fun compare(
            o1: DataPoint,
            o2: DataPoint
        ): Int {
            return o1.value.compareTo(o2.value)
        }
    }

    // Same ordering, used for the right side's points.
    class SecondValueComparator : Comparator<DataPoint> {
        override fun compare(
            o1: DataPoint?,
            o2: DataPoint?
        ): Int {
            return o1!!.value.compareTo(o2!!.value)
        }
    }

    companion object {
        /**
         * The top 5% of the height holds legends and the bottom 5% holds time labels.
         */
        private const val TOP_AREA_RATIO: Float = 0.05f
        private const val BOTTOM_AREA_RATIO: Float = 0.05f
    }

}

/*
 * Draws weight and rate records as two series on a two-scale graph over a time window that ends at
 * a chosen date. The records from the repository are split into a left-axis weight series,
 * converted to the display unit, and a right-axis rate series, and then the graph is redrawn. The
 * window length comes from Range and is saved as its ordinal, so the last choice is restored on
 * the next visit. The prev and next buttons move the end date by one window, and tapping the label
 * resets it to now. The view fields are set in onViewCreated, so setRange and setDate only work
 * after that.
 */
package org.sollavo.beforeandafter.graph

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.gms.ads.AdView
import dagger.android.support.DaggerFragment
import org.sollavo.beforeandafter.R
import org.sollavo.beforeandafter.shared.data.record.RecordRepository
import org.sollavo.beforeandafter.shared.util.AdManager
import org.sollavo.beforeandafter.shared.util.Preferences
import org.sollavo.beforeandafter.shared.util.TagLogger
import org.sollavo.beforeandafter.shared.util.WeightConverter
import java.text.DateFormat
import java.util.Date
import javax.inject.Inject

class GraphFragment : DaggerFragment(), View.OnClickListener {

    @Inject
    lateinit var repository: RecordRepository

    /**
     * This is only a default, because onViewCreated replaces it with the saved selection.
     */
    private var range = Range.THREE_WEEKS
    /**
     * This is the end of the shown window, and the start is derived from it in updateLabel.
     */
    private var date = Date()
    private val dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM)

    /**
     * The range is pushed to the graph, the graph is redrawn, the label is refreshed and the
     * ordinal is saved, so the next visit reopens the same window length.
     */
    private fun setRange(value: Range) {
        this.range = value
        graph!!.range = range
        graph!!.invalidate()

        updateLabel()

        Preferences.setInt(
            context!!,
            Preferences.PreferenceKeys.GRAPH_SELECTION,
            range.ordinal
        )
    }

    private fun setDate(value: Date) {
        this.date = value
        graph!!.to = date
        graph!!.invalidate()

        updateLabel()
    }

    private fun updateLabel() {
        // The start is the end minus the period in milliseconds, so a period of 21 days puts
        // fromDate 21 days before date.
        val fromDate = Date(date.time - range.periodOnRange)

        dateLabel!!.text = String.format(
            "%s\n 〜 %s",
            dateFormat.format(fromDate),
            dateFormat.format(date)
        )
    }

    /**
     * Only the three week buttons register this listener, so the cast holds. Each button's tag
     * holds a Range ordinal as text, so a tag of "1" selects Range.values()[1].
     */
    override fun onClick(v: View?) {
        week3!!.isSelected = false
        week6!!.isSelected = false
        week9!!.isSelected = false

        val button = v as Button
        button.isSelected = true

        val tag = button.tag as String

        setRange(Range.values()[tag.toInt()])
    }

    /**
     * These views stay null until onViewCreated fills them, and every later access relies on that
     * through !!.
     */
    private var graph: TwoScaleGraphView? = null
    private var dateLabel: TextView? = null
    private var prevButton: ImageButton? = null
    private var nextButton: ImageButton? = null
    private var week3: Button? = null
    private var week6: Button? = null
    private var week9: Button? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.graph_frag, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        TagLogger.debug(this, "onViewCreated")

        graph = view.findViewById(R.id.graph)
        dateLabel = view.findViewById(R.id.textView)
        prevButton = view.findViewById(R.id.prevButton)
        nextButton = view.findViewById(R.id.nextButton)
        week3 = view.findViewById(R.id.button1)
        week6 = view.findViewById(R.id.button2)
        week9 = view.findViewById(R.id.button3)

        val wc = WeightConverter(requireContext())

        // A value of zero is left out of its own series only, so a record with a weight but a zero
        // rate still adds a weight point.
        repository.getAll { records ->
            val dataSetList = mutableListOf<DataSet>()

            val weightDataPoints = records
                .filter { it.weight != 0f }
                .map { DataPoint(it.date, wc.toDisplayUnit(it.weight)) }
            val weightColor = ContextCompat.getColor(requireContext(), R.color.colorWeight)
            dataSetList.add(DataSet(Side.LEFT, weightDataPoints, weightColor))

            val rateDataPoints = records
                .filter { it.rate != 0f }
                .map { DataPoint(it.date, it.rate) }
            val rateColor = ContextCompat.getColor(requireContext(), R.color.colorRate)
            dataSetList.add(DataSet(Side.RIGHT, rateDataPoints, rateColor))

            graph!!.dataSetList = dataSetList
            graph!!.invalidate()
        }

        // The stored value is used directly as an index into Range.values(), so it must lie within
        // that array.
        val selection = Preferences.getInt(
            requireContext(),
            Preferences.PreferenceKeys.GRAPH_SELECTION
        )
        setRange(Range.values()[selection])

        val legends = mutableListOf<Legend>()

        val weightLegendText = getString(R.string.legend_weight).format(wc.getUnitLabel())
        val weightColor = ContextCompat.getColor(requireContext(), R.color.colorWeight)
        legends.add(Legend(weightLegendText, weightColor))
        val rateLegendText = getString(R.string.legend_rate)
        val rateColor = ContextCompat.getColor(requireContext(), R.color.colorRate)
        legends.add(Legend(rateLegendText, rateColor))

        graph!!.legends = legends

        // The ordinals 0, 1 and 2 match the three buttons, in the same order the tags use.
        week3!!.isSelected = selection == 0
        week6!!.isSelected = selection == 1
        week9!!.isSelected = selection == 2

        week3!!.setOnClickListener(this)
        week6!!.setOnClickListener(this)
        week9!!.setOnClickListener(this)

        // Stepping by a whole period makes each new window meet the previous one edge to edge.
        prevButton!!.setOnClickListener {
            setDate(Date(date.time - range.periodOnRange))
        }
        nextButton!!.setOnClickListener {
            setDate(Date(date.time + range.periodOnRange))
        }
        dateLabel!!.setOnClickListener {
            setDate(Date())
        }

        // AdMob初期化とバナー広告表示
        AdManager.initialize(requireContext())
        val adView = view.findViewById<AdView>(R.id.adView)
        AdManager.loadAd(adView, requireContext())
        
        // 広告を表示しない場合は広告エリア自体を非表示
        val adContainer = view.findViewById<FrameLayout>(R.id.adLayout)
        // The whole container is hidden in ad-free mode, so the banner takes up no space.
        adContainer.visibility = if (AdManager.isAdFree(requireContext())) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * Only super is called, so the view fields keep their references after the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}

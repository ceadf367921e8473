/*
 * Fills the dashboard. onViewCreated wires the buttons to navigation actions and registers this
 * view with the presenter. onResume recomputes which cards are shown, then asks the presenter to
 * reload, which calls back the show and clear methods. Those methods write texts, the
 * ProgressView, the BMIView and inflated photo summary cards, all found under root. currentWeight
 * carries the weight from showMetrics to the BMI in showTargets, and shownCards filters both the
 * fixed cards and the photo summaries.
 */
package org.sollavo.beforeandafter.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.android.support.DaggerFragment
import org.sollavo.beforeandafter.R
import org.sollavo.beforeandafter.dashboard.view.BMIView
import org.sollavo.beforeandafter.dashboard.view.BmiClass
import org.sollavo.beforeandafter.dashboard.view.ProgressView
import org.sollavo.beforeandafter.gallery.PhotoGridAdapter
import org.sollavo.beforeandafter.preference.dashboard.DashboardPresenterFactory
import org.sollavo.beforeandafter.preference.dashboard.DashboardItem
import org.sollavo.beforeandafter.shared.util.Preferences.PreferenceKeys
import org.sollavo.beforeandafter.shared.util.WeightConverter
import org.sollavo.beforeandafter.shared.view.screen.MainScreen
import javax.inject.Inject
import org.sollavo.beforeandafter.preference.dashboard.DashboardView as CardsView

/**
 * The dashboard's cards: weight progress to the goal, tendencies, BMI with height and target
 * weights, body fat, and the photo summaries; only the cards chosen in the settings are shown.
 */
class DashboardFragment : DaggerFragment(), DashboardView {

    @Inject
    lateinit var presenter: DashboardPresenter

    @Inject
    lateinit var mainScreen: MainScreen

    private lateinit var root: View
    /**
     * Keys of the cards to display. It stays empty until the first showChosenCards in onResume,
     * and while it is empty showRecords adds no photo cards.
     */
    private var shownCards: Set<PreferenceKeys> = emptySet()
    /**
     * Latest current weight from showMetrics, cleared by clearMetrics. showTargets uses it for the
     * BMI, so within a reload showMetrics must come before showTargets for the BMI to use the new
     * weight.
     */
    private var currentWeight: Float? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dashboard_frag, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        root = view
        view.findViewById<View>(R.id.addRecordButton).setOnClickListener {
            navigate(DashboardFragmentDirections.toEditAddRecord(0L, getString(R.string.record_add_title)))
        }
        view.findViewById<View>(R.id.cardsButton).setOnClickListener { navigate(DashboardFragmentDirections.toDashboardSettings()) }
        view.findViewById<View>(R.id.goalText).setOnClickListener { navigate(DashboardFragmentDirections.toEditGoal()) }
        view.findViewById<View>(R.id.heightText).setOnClickListener { navigate(DashboardFragmentDirections.toEditHeight()) }
        // Called only after root and the listeners are set, because the presenter may call back
        // into the view methods, which all read root.
        presenter.onResult(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs before reload, so shownCards is current when showRecords filters the photo
        // summaries and changes made on the settings screen appear on return.
        showChosenCards()
        presenter.reload()
    }

    override fun onDestroyView() {
        presenter.onComplete()
        super.onDestroyView()
    }

    private fun navigate(directions: androidx.navigation.NavDirections) {
        findNavController().navigate(directions)
    }

    /** The card flags as the dashboard-cards setting stores them. */
    private fun showChosenCards() {
        // A fresh settings presenter is queried here. shownCards changes only if onResult calls
        // back before returning, and showItems must come before showHiddenIndices, or indexing the
        // empty cardItems throws IndexOutOfBoundsException.
        var cardItems: List<DashboardItem> = emptyList()
        DashboardPresenterFactory.create { requireContext() }.get().onResult(object : CardsView {
            override fun showItems(items: List<DashboardItem>) {
                cardItems = items
            }

            override fun showHiddenIndices(indices: List<Int>) {
                // Example: indices [0, 2] over items A, B, C give the set of A's and C's keys.
                shownCards = indices.map { cardItems[it].sharedPreferencesKey }.toSet()
            }
        })
        // A key in shownCards makes its card VISIBLE; every other card is GONE and takes no space.
        CARDS.forEach { (key, id) -> root.findViewById<View>(id).visibility = visibleIf(key in shownCards) }
    }

    private fun visibleIf(shown: Boolean) = if (shown) View.VISIBLE else View.GONE

    private fun text(id: Int, value: String) {
        root.findViewById<TextView>(id).text = value
    }

    /**
     * One decimal in the default locale, or "-" for null: 72.46 with "kg" gives "72.5 kg" in an
     * English locale.
     */
    private fun format(value: Float?, unit: String) = value?.let { String.format("%.1f %s", it, unit) } ?: "-"

    override fun showLoading(isLoading: Boolean) {
        // Checking isAdded both ways makes repeated calls with the same flag harmless. showNow
        // commits at once, so isAdded is already true on the next call.
        if (isLoading && !mainScreen.isAdded) {
            mainScreen.showNow(childFragmentManager, "loading")
        } else if (!isLoading && mainScreen.isAdded) {
            mainScreen.dismissAllowingStateLoss()
        }
    }

    override fun clearMetrics() {
        currentWeight = null
        // Every metric text returns to "-" and both custom views to zero, so no numbers from an
        // earlier load remain.
        root.findViewById<View>(R.id.emptyText).visibility = View.VISIBLE
        listOf(R.id.progressText, R.id.goalText, R.id.weightTendencyText, R.id.bmiText, R.id.heightText,
            R.id.targetsText, R.id.bodyFatText, R.id.bodyFatTendencyText).forEach { text(it, "-") }
        root.findViewById<ProgressView>(R.id.progressView).updateProgress(0, 0f, 0f, 0f, 0f)
        root.findViewById<BMIView>(R.id.bmiView).setBmi(0f)
    }

    override fun showMetrics(isMetric: Boolean, precision: Int, startWeight: Float?, currentWeight: Float?, endWeight: Float?, weightGoal: Float?) {
        root.findViewById<View>(R.id.emptyText).visibility = View.GONE
        this.currentWeight = currentWeight
    }

    override fun showGoal(isMetric: Boolean, weightUnit: String, precision: Int, goalWeight: Float?, startWeight: Float?, currentWeight: Float?, endWeight: Float?) {
        // A null goal shows the set-goal text instead; either way the text stays the tap target
        // that opens the goal editor.
        text(R.id.goalText, goalWeight?.let { getString(R.string.dashboard_goal, format(it, weightUnit)) } ?: getString(R.string.dashboard_set_goal))
        val color = ContextCompat.getColor(requireContext(), R.color.colorWeight)
        root.findViewById<ProgressView>(R.id.progressView)
            .updateProgress(color, startWeight ?: 0f, currentWeight ?: 0f, endWeight ?: 0f, goalWeight ?: 0f)
    }

    override fun showProgress(isMetric: Boolean, hasChanged: Boolean, totalChangeAmount: Float?, weightUnit: String, totalChangePercentage: Float?, changePercentageUnit: String?) {
        // Signed with one decimal: -3.24 kg and -4.06 with "%" give "-3.2 kg (-4.1 %)". No change
        // or a null amount shows the no-change text.
        text(R.id.progressText, if (hasChanged && totalChangeAmount != null) {
            String.format("%+.1f %s (%+.1f %s)", totalChangeAmount, weightUnit, totalChangePercentage ?: 0f, changePercentageUnit ?: "")
        } else getString(R.string.dashboard_no_change))
    }

    override fun showHeight(isMetricUnit: Boolean, heightString: String?, imperialFeet: Float?, imperialInches: Float?, metricCentimeters: Float?) {
        text(R.id.heightText, heightString?.let { getString(R.string.dashboard_height, it) } ?: getString(R.string.dashboard_set_height))
    }

    override fun showTargets(isMetricUnit: Boolean, firstTargetWeight: Float?, secondTargetWeight: Float?, thirdTargetWeight: Float?) {
        val unit = WeightConverter(requireContext()).getUnitLabel()
        val current = currentWeight
        // The second target is the weight of BMI 25, so the BMI scales with the weight from there.
        val bmi = if (current != null && secondTargetWeight != null) 25f * current / secondTargetWeight else 0f
        // Example: a current weight of 80 and a second target of 72 give 25 × 80 / 72 ≈ 27.8. A
        // missing value gives 0, shown as "-".
        root.findViewById<BMIView>(R.id.bmiView).setBmi(bmi)
        // Only a positive BMI is passed to BmiClass.classify, whose label follows the number.
        text(R.id.bmiText, if (bmi > 0f) String.format("%.1f %s", bmi, getString(BmiClass.classify(bmi).labelRes)) else "-")
        // Only the first target decides. When it exists, a null second or third target still
        // prints "-" through format.
        text(R.id.targetsText, if (firstTargetWeight != null) {
            getString(R.string.dashboard_targets, format(firstTargetWeight, unit), format(secondTargetWeight, unit), format(thirdTargetWeight, unit))
        } else "-")
    }

    override fun showBodyFat(startRate: Float?, currentRate: Float?, endRate: Float?) {
        // Requires a current rate. A null start or end rate prints "-" in its own place, and 21.34
        // prints "21.3 %".
        text(R.id.bodyFatText, if (currentRate == null) "-" else getString(R.string.dashboard_body_fat,
            format(startRate, "%"), format(currentRate, "%"), format(endRate, "%")))
    }

    override fun showTendencies(weightChange: Float?, rateChange: Float?) {
        val unit = WeightConverter(requireContext()).getUnitLabel()
        // The + flag always prints a sign: -0.46 with "kg" gives "-0.5 kg".
        text(R.id.weightTendencyText, weightChange?.let { String.format("%+.1f %s", it, unit) } ?: "-")
        // %% writes a literal percent sign, so 1.2 becomes "+1.2 %".
        text(R.id.bodyFatTendencyText, rateChange?.let { String.format("%+.1f %%", it) } ?: "-")
    }

    override fun showRecords(records: List<DashboardStats>?) {
        val container = root.findViewById<LinearLayout>(R.id.photoSummaries)
        // Cleared first so each call rebuilds the cards instead of appending; a null list leaves
        // the container empty.
        container.removeAllViews()
        records?.forEachIndexed { index, stats ->
            val (key, title) = PHOTO_CARDS[index]
            // Null photos are dropped, and the card is skipped when none remain or its key is not
            // shown.
            val photos = listOfNotNull(stats.startPhoto, stats.currentPhoto, stats.endPhoto)
            if (key !in shownCards || photos.isEmpty()) {
                return@forEachIndexed
            }
            val card = layoutInflater.inflate(R.layout.photo_summary_card, container, false)
            card.findViewById<TextView>(R.id.summaryTitle).setText(title)
            card.findViewById<RecyclerView>(R.id.photoGrid).apply {
                layoutManager = GridLayoutManager(requireContext(), 3)
                adapter = PhotoGridAdapter(this@DashboardFragment, WeightConverter(requireContext())).also { it.items = photos }
            }
            container.addView(card)
        }
    }

    companion object {
        /**
         * Pairs each setting key with the card view that showChosenCards shows or hides.
         */
        private val CARDS = listOf(
            PreferenceKeys.HIDE_WEIGHT_PROGRESS to R.id.progressCard,
            PreferenceKeys.HIDE_WEIGHT_TENDENCY to R.id.weightTendencyCard,
            PreferenceKeys.HIDE_BMI to R.id.bmiCard,
            PreferenceKeys.HIDE_BODY_FAT_PROGRESS to R.id.bodyFatProgressCard,
            PreferenceKeys.HIDE_BODY_FAT_TENDENCY to R.id.bodyFatTendencyCard,
        )

        /** In the order of DashboardViewModel's photo summaries: by weight, then by body fat. */
        private val PHOTO_CARDS = listOf(
            PreferenceKeys.HIDE_FRONT_PHOTO_SUMMARY_BY_WEIGHT to R.string.front_photo_summary_by_weight_title,
            PreferenceKeys.HIDE_SIDE_PHOTO_SUMMARY_BY_WEIGHT to R.string.side_photo_summary_by_weight_title,
            PreferenceKeys.HIDE_OTHER1_PHOTO_SUMMARY_BY_WEIGHT to R.string.other1_photo_summary_by_weight_title,
            PreferenceKeys.HIDE_OTHER2_PHOTO_SUMMARY_BY_WEIGHT to R.string.other2_photo_summary_by_weight_title,
            PreferenceKeys.HIDE_OTHER3_PHOTO_SUMMARY_BY_WEIGHT to R.string.other3_photo_summary_by_weight_title,
            PreferenceKeys.HIDE_FRONT_PHOTO_SUMMARY_BY_BODY_FAT to R.string.front_photo_summary_by_rate_title,
            PreferenceKeys.HIDE_SIDE_PHOTO_SUMMARY_BY_BODY_FAT to R.string.side_photo_summary_by_rate_title,
            PreferenceKeys.HIDE_OTHER1_PHOTO_SUMMARY_BY_BODY_FAT to R.string.other1_photo_summary_by_rate_title,
            PreferenceKeys.HIDE_OTHER2_PHOTO_SUMMARY_BY_BODY_FAT to R.string.other2_photo_summary_by_rate_title,
            PreferenceKeys.HIDE_OTHER3_PHOTO_SUMMARY_BY_BODY_FAT to R.string.other3_photo_summary_by_rate_title,
        )
    }
}

/*
 * The view attaches through onResult and detaches through onComplete. reload asks the repository
 * for every record and, if a view is still attached when the answer comes, sorts the records by
 * date and hands them to show. show pushes the sections to the view in a fixed order: metrics,
 * goal, progress, height and BMI targets, body fat, tendencies, then the photo summaries. Weight
 * and body-fat series are built separately, and each keeps only records whose value is above zero.
 * context and repository are set from outside and read on every reload.
 */
package org.sollavo.beforeandafter.dashboard

import android.content.Context
import org.sollavo.beforeandafter.R
import org.sollavo.beforeandafter.dashboard.view.BmiClass
import org.sollavo.beforeandafter.gallery.GalleryPhoto
import org.sollavo.beforeandafter.shared.data.record.Record
import org.sollavo.beforeandafter.shared.data.record.RecordRepository
import org.sollavo.beforeandafter.shared.util.HeightUnit
import org.sollavo.beforeandafter.shared.util.LengthUnitConverter
import org.sollavo.beforeandafter.shared.util.Preferences
import org.sollavo.beforeandafter.shared.util.Preferences.PreferenceKeys
import org.sollavo.beforeandafter.shared.util.WeightConverter
import org.sollavo.beforeandafter.shared.util.WeightUnit
import java.util.Date

/**
 * Computes the dashboard from all records: "start" is the first record with a value, "current"
 * the latest and "end" the lowest value reached. Weights go to the view in the chosen unit.
 */
class DashboardViewModel : DashboardPresenter {
    /**
     * Both lateinit properties must be set before reload, or the first access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    lateinit var repository: RecordRepository
    /**
     * Null between onComplete and the next onResult; the repository callback checks it, so records
     * that arrive after the view has left are dropped.
     */
    private var view: DashboardView? = null

    override fun onResult(result: DashboardView) {
        view = result
    }

    override fun onComplete() {
        view = null
    }

    /**
     * Records are sorted ascending by date before show, so "first" means oldest and "last" means
     * newest everywhere below.
     */
    override fun reload() {
        view?.showLoading(true)
        repository.getAll { records ->
            view?.let { show(it, records.sortedBy { record -> record.date }) }
        }
    }

    private fun show(view: DashboardView, records: List<Record>) {
        view.showLoading(false)
        // A weight of zero or less counts as not entered, which also keeps start above zero for
        // the percentage below.
        val weights = records.filter { it.weight > 0f }
        // The empty check looks at all records, not just weights: records with body fat only still
        // reach the code below, where start, current and end come out null.
        if (records.isEmpty()) {
            view.clearMetrics()
            view.showRecords(emptyList())
            return
        }
        val converter = WeightConverter(context)
        // Any stored unit other than LB counts as metric.
        val isMetric = Preferences.getInt(context, PreferenceKeys.WEIGHT_UNIT) != WeightUnit.LB.ordinal
        val unit = converter.getUnitLabel()
        val start = weights.firstOrNull()?.weight
        val current = weights.lastOrNull()?.weight
        val end = weights.minOfOrNull { it.weight }
        // A goal of zero or less means unset and becomes null.
        val goal = Preferences.getFloat(context, PreferenceKeys.GOAL_WEIGHT).takeIf { it > 0f }
        // Converts a stored weight to the chosen unit; null stays null, so a missing value stays
        // missing in every section.
        fun display(kg: Float?) = kg?.let { converter.toDisplayUnit(it) }

        view.showMetrics(isMetric, PRECISION, display(start), display(current), display(end), display(goal))
        view.showGoal(isMetric, unit, PRECISION, display(goal), display(start), display(current), display(end))
        // Example: start 80 and current 76 give a change of -4 and a percentage of -4 / 80 * 100 =
        // -5. start is non-null whenever change is, and it is above zero because of the filter.
        val change = if (start != null && current != null) current - start else null
        // The second argument is true only when at least two weights exist.
        view.showProgress(
            isMetric, weights.size > 1, display(change), unit,
            change?.let { it / start!! * 100f }, change?.let { "%" }
        )
        showHeight(view)

        // Body-fat rates are passed on unconverted.
        val rates = records.filter { it.rate > 0f }
        view.showBodyFat(rates.firstOrNull()?.rate, rates.lastOrNull()?.rate, rates.minOfOrNull { it.rate })
        // Each tendency is the newest value minus the one before it; for example, weights 80 then
        // 79.5 give -0.5 before conversion. With fewer than two entries it is null.
        view.showTendencies(
            display(weights.takeLast(2).takeIf { it.size == 2 }?.let { it[1].weight - it[0].weight }),
            rates.takeLast(2).takeIf { it.size == 2 }?.let { it[1].rate - it[0].rate }
        )

        // Ten summaries: the five photo slots with weights first, then the same five slots with
        // body-fat rates, each lowest photo picked by its own value.
        view.showRecords(photoSlots.map { photo -> stats(isMetric, unit, weights, photo) { it.weight } } +
            photoSlots.map { photo -> stats(isMetric, unit, rates, photo) { it.rate } })
    }

    /**
     * Height is stored in centimetres, and zero or less means unset, which sends nulls to both
     * height and targets.
     */
    private fun showHeight(view: DashboardView) {
        val length = LengthUnitConverter(context)
        val isMetricUnit = length.heightUnitType == HeightUnit.CM
        val centimeters = Preferences.getFloat(context, PreferenceKeys.HEIGHT).takeIf { it > 0f }
        if (centimeters == null) {
            view.showHeight(isMetricUnit, null, null, null, null)
            view.showTargets(isMetricUnit, null, null, null)
            return
        }
        // Example: 180 cm is 70.87 inches, so feet is 5 and inches is 10.87, shown as 5' 10.9".
        val totalInches = centimeters / CENTIMETERS_PER_INCH
        val feet = (totalInches / 12).toInt().toFloat()
        val inches = totalInches - feet * 12
        val heightString = if (isMetricUnit) {
            String.format("%.1f %s", centimeters, context.getString(R.string.height_unit_cm))
        } else {
            String.format("%d' %.1f\"", feet.toInt(), inches)
        }
        view.showHeight(isMetricUnit, heightString, feet, inches, centimeters)
        // The weights where the BMI classes above underweight begin: BMI = kg / m².
        val squareMeters = (centimeters / 100f) * (centimeters / 100f)
        val converter = WeightConverter(context)
        // The first BmiClass is skipped and the next three are read by index, so the enum needs at
        // least four values. Example: 180 cm gives 3.24 m², and a minBmi of 25 gives 81 before
        // conversion.
        val targets = BmiClass.values().drop(1).map { converter.toDisplayUnit(it.minBmi * squareMeters) }
        view.showTargets(isMetricUnit, targets[0], targets[1], targets[2])
    }

    /** The photos of one slot: of the first and the latest record having it, and of the lowest value. */
    private fun stats(
        isMetric: Boolean, unit: String, records: List<Record>, photo: (Record) -> String?, value: (Record) -> Float
    ): DashboardStats {
        // Only records with a non-empty path for this slot count, so the !! in gallery holds. A
        // weight or rate of zero or less reaches GalleryPhoto as null.
        val withPhoto = records.filter { !photo(it).isNullOrEmpty() }
        fun gallery(record: Record?) =
            record?.let { GalleryPhoto(photo(it)!!, Date(it.date), it.weight.takeIf { w -> w > 0f }, it.rate.takeIf { r -> r > 0f }) }
        return DashboardStats(
            isMetric, PRECISION, unit,
            gallery(withPhoto.firstOrNull()), gallery(withPhoto.lastOrNull()), gallery(withPhoto.minByOrNull(value))
        )
    }

    companion object {
        /**
         * Passed to the view with every group of displayed values.
         */
        private const val PRECISION = 1
        /**
         * Exact: one inch is 2.54 cm.
         */
        private const val CENTIMETERS_PER_INCH = 2.54f

        /** Front, side and the three other photos, in the order of the dashboard's photo cards. */
        private val photoSlots: List<(Record) -> String?> = listOf(
            { it.frontImagePath }, { it.sideImagePath }, { it.otherImagePath1 }, { it.otherImagePath2 }, { it.otherImagePath3 }
        )
    }
}

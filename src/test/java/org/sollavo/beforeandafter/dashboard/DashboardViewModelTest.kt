/*
 * Robolectric tests of the dashboard view model, run against a record repository built by hand
 * from RecordModule. Each test stores preferences and records. reload() then makes a fresh view
 * model, attaches a Board that keeps what it is shown, and waits until loading ends. The
 * assertions read the figures back from the Board, first in metric units and then in imperial.
 */
package org.sollavo.beforeandafter.dashboard

import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.sollavo.beforeandafter.dashboard.view.BmiClass
import org.sollavo.beforeandafter.shared.await
import org.sollavo.beforeandafter.shared.awaitMain
import org.sollavo.beforeandafter.shared.data.record.AsyncRecordRepository
import org.sollavo.beforeandafter.shared.data.record.Record
import org.sollavo.beforeandafter.shared.data.record.RecordModule
import org.sollavo.beforeandafter.shared.data.record.RecordRepository
import org.sollavo.beforeandafter.shared.util.Preferences
import org.sollavo.beforeandafter.shared.util.Preferences.PreferenceKeys

@RunWith(RobolectricTestRunner::class)
class DashboardViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var repository: RecordRepository

    /** Keeps what the view model last showed. */
    private class Board : DashboardView {
        /**
         * Starts true, so reload's wait only ends once the view model has reported that loading is
         * finished.
         */
        var loading = true
        var cleared = false
        var metrics: List<Float?> = emptyList()
        var progress: Triple<Boolean, Float?, Float?>? = null
        var height: String? = null
        var targets: List<Float?> = emptyList()
        var bodyFat: List<Float?> = emptyList()
        var tendencies: Pair<Float?, Float?>? = null
        var records: List<DashboardStats>? = null
        override fun showRecords(records: List<DashboardStats>?) { this.records = records }
        override fun showMetrics(isMetric: Boolean, precision: Int, startWeight: Float?, currentWeight: Float?, endWeight: Float?, weightGoal: Float?) {
            metrics = listOf(startWeight, currentWeight, endWeight, weightGoal)
        }
        override fun showGoal(isMetric: Boolean, weightUnit: String, precision: Int, goalWeight: Float?, startWeight: Float?, currentWeight: Float?, endWeight: Float?) {}
        override fun showLoading(isLoading: Boolean) { loading = isLoading }
        override fun clearMetrics() { cleared = true }
        override fun showProgress(isMetric: Boolean, hasChanged: Boolean, totalChangeAmount: Float?, weightUnit: String, totalChangePercentage: Float?, changePercentageUnit: String?) {
            progress = Triple(hasChanged, totalChangeAmount, totalChangePercentage)
        }
        override fun showHeight(isMetricUnit: Boolean, heightString: String?, imperialFeet: Float?, imperialInches: Float?, metricCentimeters: Float?) { height = heightString }
        override fun showTargets(isMetricUnit: Boolean, firstTargetWeight: Float?, secondTargetWeight: Float?, thirdTargetWeight: Float?) {
            targets = listOf(firstTargetWeight, secondTargetWeight, thirdTargetWeight)
        }
        override fun showBodyFat(startRate: Float?, currentRate: Float?, endRate: Float?) { bodyFat = listOf(startRate, currentRate, endRate) }
        override fun showTendencies(weightChange: Float?, rateChange: Float?) { tendencies = weightChange to rateChange }
    }

    @Before
    fun setUp() {
        Realm.init(context)
        val module = RecordModule()
        // Calls the same module methods the record factories call, giving a working repository
        // without a Dagger component.
        repository = module.provideRecordRepository(AsyncRecordRepository(module.provideRecordDao(), module.provideAppExecutors()))
    }

    private fun reload(): Board {
        val board = Board()
        val viewModel = DashboardViewModelFactory.create({ context }, { repository }).get()
        // The board reaches the view model only through onResult. It is attached before reload so
        // that every call made while reloading lands on it.
        viewModel.onResult(board)
        viewModel.reload()
        awaitMain { !board.loading }
        return board
    }

    /**
     * Passes repository.insert a callback that calls done, so await holds the test until the
     * insert has reported back.
     */
    private fun insert(record: Record) = await<Unit> { done -> repository.insert(record) { done(Unit) } }

    @Test
    fun noRecordsClearTheMetrics() {
        val board = reload()
        assertTrue(board.cleared)
        assertEquals(emptyList<DashboardStats>(), board.records)
    }

    @Test
    fun figuresFollowTheRecordsInBothUnitSystems() {
        // Stored as 65 kg and 170 cm; the imperial half below reads the same stored values and
        // only converts them.
        Preferences.setFloat(context, PreferenceKeys.GOAL_WEIGHT, 65f)
        Preferences.setFloat(context, PreferenceKeys.HEIGHT, 170f)
        insert(Record(date = 1_000L, weight = 80f, rate = 25f, frontImagePath = "a.jpg"))
        insert(Record(date = 2_000L, weight = 74f, rate = 22f))
        insert(Record(date = 3_000L, weight = 76f, rate = 23f, frontImagePath = "c.jpg"))

        val metric = reload()
        // Start is the earliest record's 80 and current is the latest record's 76. End 74 and the
        // body-fat end 22 both come from the 2,000 record, the lowest of each series. The goal is
        // the stored 65.
        assertEquals(listOf(80f, 76f, 74f, 65f), metric.metrics)
        assertEquals(true, metric.progress!!.first)
        // The change is 76 minus 80, which is -4, and -4 of 80 gives -5 percent.
        assertEquals(-4f, metric.progress!!.second!!, 0.001f)
        assertEquals(-5f, metric.progress!!.third!!, 0.001f)
        assertEquals("170.0 cm", metric.height)
        // 170 cm is 1.7 m, and 1.7 squared is 2.89. So 53.47 is 18.5 times 2.89, and 72.25 is 25
        // times 2.89.
        assertEquals(53.47f, metric.targets[0]!!, 0.01f)
        assertEquals(72.25f, metric.targets[1]!!, 0.01f)
        // 25 times 76 over 72.25 reduces to 76 over 2.89, about 26.3, the BMI of the current
        // weight, which classify puts in OVER_WEIGHT.
        assertEquals(BmiClass.OVER_WEIGHT, BmiClass.classify(25f * 76f / metric.targets[1]!!))
        assertEquals(listOf(25f, 23f, 22f), metric.bodyFat)
        // 2 matches the rise from the 2,000 record's 74 to the latest 76.
        assertEquals(2f, metric.tendencies!!.first!!, 0.001f)
        val front = metric.records!![0]
        assertEquals("a.jpg", front.startPhoto!!.fileName)
        assertEquals("c.jpg", front.currentPhoto!!.fileName)
        // The 2,000 record has no front photo, so only a.jpg and c.jpg can appear; current and end
        // both land on c.jpg.
        assertEquals("c.jpg", front.endPhoto!!.fileName)
        assertNull(metric.records!![1].startPhoto)

        // Value 1 for both unit keys gives the imperial figures checked below, while goal and
        // height stay as stored.
        Preferences.setInt(context, PreferenceKeys.WEIGHT_UNIT, 1)
        Preferences.setInt(context, PreferenceKeys.HEIGHT_UNIT, 1)
        val imperial = reload()
        // 76 kg is about 167.55 lb, and the -4 kg change becomes about -8.82 lb. The percentage
        // stays -5 because it has no unit.
        assertEquals(167.55f, imperial.metrics[1]!!, 0.01f)
        assertEquals(-8.82f, imperial.progress!!.second!!, 0.01f)
        assertEquals(-5f, imperial.progress!!.third!!, 0.001f)
        // 170 cm is 66.93 inches, which is 5 feet and 6.9 inches; 72.25 kg below is about 159.28
        // lb.
        assertEquals("5' 6.9\"", imperial.height)
        assertEquals(159.28f, imperial.targets[1]!!, 0.01f)
    }
}

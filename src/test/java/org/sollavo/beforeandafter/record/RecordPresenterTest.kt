/*
 * Tests the record list presenter and RecordItem, which formats one row of the list. Records go in
 * through the same AsyncRecordRepository stack that RecordModule builds, and its callbacks arrive
 * on the main looper. await and awaitMain therefore pump that looper until the results come.
 * RecordItem is checked with and without a previous record and in both weight units, with a new
 * WeightConverter made after the unit is changed.
 */
package org.sollavo.beforeandafter.record

import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.sollavo.beforeandafter.shared.await
import org.sollavo.beforeandafter.shared.awaitMain
import org.sollavo.beforeandafter.shared.data.record.AsyncRecordRepository
import org.sollavo.beforeandafter.shared.data.record.Record
import org.sollavo.beforeandafter.shared.data.record.RecordModule
import org.sollavo.beforeandafter.shared.data.record.RecordRepository
import org.sollavo.beforeandafter.shared.util.Preferences
import org.sollavo.beforeandafter.shared.util.Preferences.PreferenceKeys
import org.sollavo.beforeandafter.shared.util.WeightConverter

@RunWith(RobolectricTestRunner::class)
class RecordPresenterTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var repository: RecordRepository

    @Before
    fun setUp() {
        // Realm is initialised before RecordModule builds its dao.
        Realm.init(context)
        val module = RecordModule()
        repository = module.provideRecordRepository(
            AsyncRecordRepository(module.provideRecordDao(), module.provideAppExecutors())
        )
    }

    /**
     * Keeps whether the empty state is showing and the last list shown.
     */
    private class ListView : RecordView {
        var shown: List<Record>? = null
        var empty = false
        override fun stop() {}
        override fun showTime(time: Long) {}
        override fun showEmpty() { empty = true }
        override fun hideEmpty() { empty = false }
        override fun showRecords(records: List<Record>) { shown = records }
    }

    private fun listed(): ListView {
        val view = ListView()
        // A new presenter is built on every call, so each listing reads the repository afresh.
        RecordPresenterFactory.create { repository }.get().attach(view)
        // Waits for either outcome, because an empty repository shows the empty state instead of a
        // list.
        awaitMain { view.empty || view.shown != null }
        return view
    }

    @Test
    fun listShowsEmptyStateThenRecordsNewestFirst() {
        assertEquals(true, listed().empty)

        // Records are inserted out of date order, so the check below shows the list is sorted by
        // date, newest first.
        await<Unit> { done -> repository.insert(Record(date = 1_000L, weight = 70f)) { done(Unit) } }
        await<Unit> { done -> repository.insert(Record(date = 3_000L, weight = 68f)) { done(Unit) } }
        await<Unit> { done -> repository.insert(Record(date = 2_000L, weight = 69f)) { done(Unit) } }
        val view = listed()
        assertEquals(false, view.empty)
        assertEquals(listOf(3_000L, 2_000L, 1_000L), view.shown!!.map { it.date })
    }

    @Test
    fun recordItemShowsRateAndWeightWithChangesInTheChosenUnit() {
        val previous = Record(date = 1_000L, weight = 72f, rate = 22f)
        val record = Record(date = 2_000L, weight = 70f, rate = 0f, frontImagePath = "f.jpg", sideImagePath = "s.jpg")

        val kg = RecordItem(record, previous, WeightConverter(context))
        assertEquals(70f, kg.secondValue, 0.001f)
        // secondSubValue is the weight change from the previous record: 70 - 72 = -2.
        assertEquals(-2f, kg.secondSubValue!!, 0.001f)
        // With this record's rate of 0 and a previous rate of 22, firstSubValue is null.
        assertNull(kg.firstSubValue)
        assertEquals("f.jpg", kg.firstImagePath)
        assertEquals("s.jpg", kg.secondImagePath)

        Preferences.setInt(context, PreferenceKeys.WEIGHT_UNIT, 1)
        val lb = RecordItem(record, null, WeightConverter(context))
        // 70 kg shows as 154.32 lb. With no previous record there is no change value.
        assertEquals(154.32f, lb.secondValue, 0.01f)
        assertNull(lb.secondSubValue)
    }
}

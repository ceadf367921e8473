/*
 * Tests AsyncRecordRepository, wired the same way RecordModule wires it. Each call is run and its
 * callback waited for with await.
 */
package org.sollavo.beforeandafter.shared

import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.sollavo.beforeandafter.shared.data.record.AsyncRecordRepository
import org.sollavo.beforeandafter.shared.data.record.Record
import org.sollavo.beforeandafter.shared.data.record.RecordModule
import org.sollavo.beforeandafter.shared.data.record.RecordRepository

@RunWith(RobolectricTestRunner::class)
class RecordRepositoryTest {
    private lateinit var repository: RecordRepository

    @Before
    fun setUp() {
        // Realm is initialised before the module builds its dao.
        Realm.init(RuntimeEnvironment.getApplication())
        val module = RecordModule()
        repository = module.provideRecordRepository(
            AsyncRecordRepository(module.provideRecordDao(), module.provideAppExecutors())
        )
    }

    @Test
    fun recordsAreWrittenReadListedAndDeleted() {
        val older = Record(date = 1_000L, weight = 70.5f, rate = 21.0f, frontImagePath = "a.jpg", memo = "start")
        val newer = Record(date = 2_000L, weight = 69.0f, rate = 20.5f)
        // The newer record goes in first through insert and the older one through add, so the list
        // order below cannot come from the order of insertion.
        await<Unit> { done -> repository.insert(newer) { done(Unit) } }
        await<Unit> { done -> repository.add(older) { done(Unit) } }

        // getAll lists records by date, oldest first.
        assertEquals(listOf(older, newer), await<List<Record>> { repository.getAll(it) })
        assertEquals(older, await<Record?> { repository.getByDate(1_000L, it) })

        // Deleting by date removes only that record, and getByDate then yields null.
        await<Unit> { done -> repository.deleteByDate(1_000L) { done(Unit) } }
        assertNull(await<Record?> { repository.getByDate(1_000L, it) })
        assertEquals(listOf(newer), await<List<Record>> { repository.getAll(it) })
    }
}

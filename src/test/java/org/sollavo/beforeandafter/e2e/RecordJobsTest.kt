/*
 * Covers the record list and the editor behind it. Records are written through RealmRecordDao
 * before startApp. The tests then tap through the list, the add button, the camera slot and the
 * delete dialog, and read the store back to see what was saved. The list is a RecyclerView, so
 * rows() lays it out each time before a row is looked up. Results that come from other activities,
 * such as the camera's file path, are fed back through the activity shadow and followed by idle().
 */
package org.sollavo.beforeandafter.e2e

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.sollavo.beforeandafter.R
import org.sollavo.beforeandafter.record.RecordFragment
import org.sollavo.beforeandafter.record.camera.CameraActivity
import org.sollavo.beforeandafter.record.editaddrecord.EditAddRecordFragment
import org.sollavo.beforeandafter.shared.awaitMain
import org.sollavo.beforeandafter.shared.data.record.RealmRecordDao
import org.sollavo.beforeandafter.shared.data.record.Record
import org.sollavo.beforeandafter.shared.util.Preferences
import org.sollavo.beforeandafter.shared.util.Preferences.PreferenceKeys
import org.sollavo.beforeandafter.shared.view.screen.DialogView

@RunWith(RobolectricTestRunner::class)
class RecordJobsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val dao = RealmRecordDao()

    /**
     * Measures and lays out the list at 1080 by 4000 on every call, so that view holders exist for
     * the rows currently bound before one is looked up.
     */
    private fun RecordFragment.rows(): RecyclerView {
        val list = requireView().findViewById<RecyclerView>(R.id.recordList)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        return list
    }

    @Test
    fun theListShowsTheRecordsNewestFirstOrTheEmptyState() {
        val empty = startApp().awaitScreen<RecordFragment>()
        // With an empty store, the empty-state text becomes visible.
        awaitMain { empty.requireView().findViewById<TextView>(R.id.emptyText).visibility == android.view.View.VISIBLE }

        dao.insert(Record(date = 1_000L, weight = 70f, memo = "older"))
        // The L suffix keeps 86,400,000 × 400 = 34,560,000,000 in Long range, which is well past
        // Int's limit; that is 400 days after epoch, so this record is newer than the one at 1000
        // ms.
        dao.insert(Record(date = 86_400_000L * 400, weight = 68f, memo = "newer"))
        // A fresh start loads the two records just written.
        val list = startApp().awaitScreen<RecordFragment>()
        awaitMain { list.rows().adapter!!.itemCount == 2 }
        // Newest first: position 0 must hold the "newer" record.
        val first = list.rows().findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(first.findViewWithText("newer") != null)
        assertEquals(android.view.View.GONE, list.requireView().findViewById<TextView>(R.id.emptyText).visibility)
    }

    /**
     * Collects descendant views whose text contains the given string, ignoring case, and returns
     * the first match or null when there is none.
     */
    private fun android.view.View.findViewWithText(text: String): android.view.View? {
        val found = ArrayList<android.view.View>()
        findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT)
        return found.firstOrNull()
    }

    @Test
    fun aNewRecordIsSavedInKgWithItsPhoto() {
        // WEIGHT_UNIT 1 is pounds, the value the lb button saves in the settings test; 154.3 lb ×
        // 0.45359237 = 69.99 kg, which is within 0.05 of 70.
        Preferences.setInt(context, PreferenceKeys.WEIGHT_UNIT, 1)
        val app = startApp()
        app.awaitScreen<RecordFragment>().click(R.id.addButton)
        val edit = app.awaitScreen<EditAddRecordFragment>()
        edit.requireView().findViewById<EditText>(R.id.weightEdit).setText("154.3")
        edit.requireView().findViewById<EditText>(R.id.rateEdit).setText("20.5")
        edit.requireView().findViewById<EditText>(R.id.memoEdit).setText("first")

        // A photo slot opens the camera, whose result names the saved file.
        edit.click(R.id.sideImage)
        // The photo slot starts CameraActivity for a result; the result is passed back with a full
        // path under filesDir.
        val camera = shadowOf(app).nextStartedActivityForResult
        assertEquals(CameraActivity::class.java.name, camera.intent.component!!.className)
        shadowOf(app).receiveResult(camera.intent, Activity.RESULT_OK,
            Intent().putExtra("PATH", context.filesDir.path + "/image-1.jpg"))
        idle()

        edit.click(R.id.saveButton)
        app.awaitScreen<RecordFragment>()
        // Saving adds exactly one record.
        val saved = dao.getAll().single()
        assertEquals(70f, saved.weight, 0.05f)
        // Body fat is stored as typed, with no unit conversion.
        assertEquals(20.5f, saved.rate)
        assertEquals("first", saved.memo)
        // Only the file name is kept; the filesDir path given by the camera result is not stored.
        assertEquals("image-1.jpg", saved.sideImagePath)
    }

    @Test
    fun aTappedRecordIsEditedInPlaceAndDeletedAfterAsking() {
        // The date 5000 also serves as the key for the getByDate check after the delete.
        dao.insert(Record(date = 5_000L, weight = 70f, memo = "before"))
        val app = startApp()
        val list = app.awaitScreen<RecordFragment>()
        awaitMain { list.rows().adapter!!.itemCount == 1 }
        list.rows().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        val edit = app.awaitScreen<EditAddRecordFragment>()
        // The form fills from the stored record after the screen opens, so the test waits for the
        // old memo before typing over it.
        awaitMain { edit.requireView().findViewById<EditText>(R.id.memoEdit).text.toString() == "before" }
        edit.requireView().findViewById<EditText>(R.id.memoEdit).setText("after")
        edit.click(R.id.saveButton)
        app.awaitScreen<RecordFragment>()
        // Still a single record, with the memo changed: editing replaces the record rather than
        // adding one.
        assertEquals(listOf("after"), dao.getAll().map { it.memo })

        val again = app.awaitScreen<RecordFragment>()
        awaitMain { again.rows().adapter!!.itemCount == 1 }
        again.rows().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        val editAgain = app.awaitScreen<EditAddRecordFragment>()
        editAgain.click(R.id.deleteButton)
        // Delete first asks for confirmation through a DialogView tagged "delete" in the editor's
        // child fragment manager; its positive button confirms.
        val ask = editAgain.childFragmentManager.findFragmentByTag("delete") as DialogView
        (ask.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        app.awaitScreen<RecordFragment>()
        // The record is gone from the store once the list is back.
        assertNull(dao.getByDate(5_000L))
    }
}

/*
 * Checks the graph, dashboard and full-screen photo screens from stored data to what is shown.
 * Tests write records straight through RealmRecordDao and write preferences, and only then call
 * startApp, so the screens find that data when they first load. A test then selects a bottom tab
 * and waits for the fragment. awaitMain waits until the loaded values appear before views are
 * read. Navigation onward, from the dashboard to the goal and record editors and from a photo to
 * PhotoActivity, is checked at the end of each test.
 */
package org.sollavo.beforeandafter.e2e

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.sollavo.beforeandafter.R
import org.sollavo.beforeandafter.dashboard.DashboardFragment
import org.sollavo.beforeandafter.gallery.PhotoActivity
import org.sollavo.beforeandafter.graph.GraphFragment
import org.sollavo.beforeandafter.graph.Range
import org.sollavo.beforeandafter.graph.TwoScaleGraphView
import org.sollavo.beforeandafter.preference.editgoal.EditGoalFragment
import org.sollavo.beforeandafter.record.editaddrecord.EditAddRecordFragment
import org.sollavo.beforeandafter.shared.awaitMain
import org.sollavo.beforeandafter.shared.data.record.RealmRecordDao
import org.sollavo.beforeandafter.shared.data.record.Record
import org.sollavo.beforeandafter.shared.util.Preferences
import org.sollavo.beforeandafter.shared.util.Preferences.PreferenceKeys
import java.io.File

@RunWith(RobolectricTestRunner::class)
class GraphDashboardJobsTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The screens show the records written here, so every test writes its data before startApp.
     */
    private val dao = RealmRecordDao()
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private val day = 86_400_000L

    @Test
    fun theGraphPlotsWeightAndBodyFatOverTheChosenRangeAndPages() {
        // Dates counted back from the current time keep both records in the graph's starting range
        // whenever the test runs.
        val now = System.currentTimeMillis()
        dao.insert(Record(date = now - 2 * day, weight = 70f, rate = 20f))
        // Body fat is 0 here, and the sizes checked below are 2 weight points but 1 body fat
        // point, so a zero rate is left out of the body fat series.
        dao.insert(Record(date = now - day, weight = 69f, rate = 0f))
        val app = startApp()
        app.tab(R.id.graphFragment)
        val graph = app.awaitScreen<GraphFragment>()
        val view = graph.requireView().findViewById<TwoScaleGraphView>(R.id.graph)
        // Both series are filled only after loading, so the test waits for them before reading
        // sizes.
        awaitMain { view.dataSetList.isNotEmpty() }
        assertEquals(listOf(2, 1), view.dataSetList.map { it.dataList.size })
        assertEquals(2, view.legends!!.size)
        assertEquals("Body fat (%)", view.legends!![1].name)

        // button2 picks THREE_MONTHS, and the choice is stored as index 1 under GRAPH_SELECTION.
        graph.click(R.id.button2)
        assertEquals(Range.THREE_MONTHS, view.range)
        assertEquals(1, Preferences.getInt(context, PreferenceKeys.GRAPH_SELECTION))
        val label = graph.requireView().findViewById<TextView>(R.id.textView)
        // The label names the period being shown: prevButton pages back and changes it, and
        // tapping the label brings back the starting period.
        val current = label.text.toString()
        graph.click(R.id.prevButton)
        assertNotEquals(current, label.text.toString())
        graph.click(R.id.textView)
        assertEquals(current, label.text.toString())
    }

    @Test
    fun theBannerShowsUnlessTheAppIsAdFree() {
        val app = startApp()
        app.tab(R.id.graphFragment)
        // With AD_FREE unset, the ad layout is visible.
        assertEquals(View.VISIBLE, app.awaitScreen<GraphFragment>().requireView().findViewById<View>(R.id.adLayout).visibility)

        // Only the second app, started after the flag is set, is checked for the hidden banner.
        Preferences.setBoolean(context, PreferenceKeys.AD_FREE, true)
        val adFree = startApp()
        adFree.tab(R.id.graphFragment)
        assertEquals(View.GONE, adFree.awaitScreen<GraphFragment>().requireView().findViewById<View>(R.id.adLayout).visibility)
    }

    @Test
    fun theDashboardShowsProgressBmiAndPhotosAndLinksOn() {
        // Numbers checked below: the weight goes from 80 to 76 kg, which is -4.0 kg, and -4/80 is
        // -5.0 %. BMI is 76 / 1.70² = 76 / 2.89 = 26.3, which falls in the overweight class.
        Preferences.setFloat(context, PreferenceKeys.GOAL_WEIGHT, 65f)
        Preferences.setFloat(context, PreferenceKeys.HEIGHT, 170f)
        Preferences.setBoolean(context, PreferenceKeys.HIDE_WEIGHT_TENDENCY, true)
        // The file name matches the first record's frontImagePath, so that record has a photo that
        // exists; the second record has none.
        File(context.filesDir, "front.jpg").writeText("photo")
        dao.insert(Record(date = 1_000L, weight = 80f, rate = 25f, frontImagePath = "front.jpg"))
        dao.insert(Record(date = 2_000L, weight = 76f, rate = 23f))
        val app = startApp()
        app.tab(R.id.dashboardFragment)
        val dashboard = app.awaitScreen<DashboardFragment>()
        val root = dashboard.requireView()
        // The progress text is filled after loading, so the test waits for its expected start.
        awaitMain { root.findViewById<TextView>(R.id.progressText).text.startsWith("-4.0") }
        assertEquals("-4.0 kg (-5.0 %)", root.findViewById<TextView>(R.id.progressText).text.toString())
        assertEquals("26.3 " + context.getString(R.string.bmi_class_over_weight), root.findViewById<TextView>(R.id.bmiText).text.toString())
        // HIDE_WEIGHT_TENDENCY set to true removes the tendency card from the layout.
        assertEquals(View.GONE, root.findViewById<View>(R.id.weightTendencyCard).visibility)

        val photos = root.findViewById<LinearLayout>(R.id.photoSummaries)
        assertEquals(1, photos.childCount)
        val grid = photos.getChildAt(0).findViewById<RecyclerView>(R.id.photoGrid)
        // A RecyclerView creates view holders only when laid out, so measuring and laying it out
        // at a fixed size is needed before findViewHolderForAdapterPosition can return one.
        grid.measure(0, 0)
        grid.layout(0, 0, 1080, 1000)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Tapping the photo starts PhotoActivity.
        assertEquals(PhotoActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // goalText opens the goal editor; going back returns to the dashboard, whose
        // addRecordButton opens the record editor.
        dashboard.click(R.id.goalText)
        app.awaitScreen<EditGoalFragment>()
        app.onBackPressed()
        idle()
        app.awaitScreen<DashboardFragment>().click(R.id.addRecordButton)
        app.awaitScreen<EditAddRecordFragment>()
    }

    @Test
    fun aPhotoOpensFullScreenWithItsCaption() {
        // A single photo dated at epoch 0, with 70 kg and 20 %; the intent carries the array under
        // "PATH" and the position under "INDEX".
        val photos = arrayOf(org.sollavo.beforeandafter.gallery.GalleryPhoto("front.jpg", java.util.Date(0), 70f, 20f))
        val intent = android.content.Intent(context, PhotoActivity::class.java).putExtra("INDEX", 0).putExtra("PATH", photos)
        val activity = org.robolectric.Robolectric.buildActivity(PhotoActivity::class.java, intent).setup().get()
        val caption = activity.findViewById<TextView>(R.id.captionText).text.toString()
        // Only the ending is compared, so whatever text comes before the weight and rate does not
        // matter; 70f and 20f show with one decimal and no space before the unit.
        assertEquals(true, caption.endsWith("70.0kg / 20.0%"))
    }
}

/*
 * Checks each settings screen reached from the settings tab's ListView. settings() starts the app
 * on that tab, and tapRow finds a row by its title and clicks it. A test then either waits for the
 * editor screen that opens, or picks up the dialog fragment by its tag from the settings
 * fragment's child manager. Results are read back from Preferences, the AlarmManager shadow and
 * the started-activity intents. The tap and press helpers send input the way a user would, through
 * touch dispatch and dialog buttons, and each ends with idle() when the result is queued work.
 */
package org.sollavo.beforeandafter.e2e

import android.app.AlarmManager
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.view.MotionEvent
import android.widget.EditText
import android.widget.ListView
import android.widget.NumberPicker
import android.widget.RadioButton
import android.widget.Switch
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.sollavo.beforeandafter.InitialSettingsActivity
import org.sollavo.beforeandafter.R
import org.sollavo.beforeandafter.main.MainActivity
import org.sollavo.beforeandafter.preference.PreferenceFragment
import org.sollavo.beforeandafter.preference.SummaryPreference
import org.sollavo.beforeandafter.preference.alarm.AlarmFragment
import org.sollavo.beforeandafter.preference.dashboard.DashboardSettingFragment
import org.sollavo.beforeandafter.preference.editgoal.EditGoalFragment
import org.sollavo.beforeandafter.preference.editscale.EditScaleFragment
import org.sollavo.beforeandafter.preference.height.EditHeightFragment
import org.sollavo.beforeandafter.shared.data.record.RealmRecordDao
import org.sollavo.beforeandafter.shared.data.record.Record
import org.sollavo.beforeandafter.shared.pin.PinLockActivity
import org.sollavo.beforeandafter.shared.pin.PinSettingActivity
import org.sollavo.beforeandafter.shared.util.Preferences
import org.sollavo.beforeandafter.shared.util.Preferences.PreferenceKeys
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Returns both the activity, for waiting on later screens, and the settings fragment; the
     * awaitScreen type comes from the Pair's declared type.
     */
    private fun settings(): Pair<MainActivity, PreferenceFragment> {
        val app = startApp()
        app.tab(R.id.preferenceFragment)
        return app to app.awaitScreen()
    }

    /** Taps the settings row with this title. */
    private fun PreferenceFragment.tapRow(title: Int) {
        val list = requireView().findViewById<ListView>(R.id.preferenceList)
        // Compares each row's title with the resolved string; first throws NoSuchElementException
        // when no row has the title.
        val position = (0 until list.adapter.count).first {
            (list.adapter.getItem(it) as? SummaryPreference)?.title == getString(title)
        }
        // Passes a null view: only the position and id are used to identify the row.
        list.performItemClick(null, position, position.toLong())
        idle()
    }

    /** A finger down and up at [x] of this view, given to the window as the screen does. */
    private fun android.view.View.tap(x: Int) {
        // The view's top-left in screen coordinates; the touch goes in at x from that left edge
        // and at half the height.
        val at = IntArray(2).also { getLocationOnScreen(it) }
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            // Dispatched from the root view, so the touch passes through normal hit testing down
            // to this view; both events carry time 0.
            rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, (at[0] + x).toFloat(), (at[1] + height / 2).toFloat(), 0))
        }
    }

    /**
     * Clicks one of a dialog fragment's AlertDialog buttons, then idles so the work the click
     * queues has run before the checks.
     */
    private fun DialogFragment.press(button: Int) {
        (dialog as AlertDialog).getButton(button).performClick()
        idle()
    }

    @Test
    fun goalAndHeightAreTypedInTheChosenUnitsAndAnInvalidNumberIsRefused() {
        // Pounds: 143.3 lb × 0.45359237 = 65.0 kg, the goal checked below within 0.05.
        Preferences.setInt(context, PreferenceKeys.WEIGHT_UNIT, 1)
        val (app, list) = settings()
        list.tapRow(R.string.goal_weight_title)
        val goal = app.awaitScreen<EditGoalFragment>()
        val field = goal.requireView().findViewById<EditText>(R.id.valueEdit)
        field.setText("abc")
        goal.click(R.id.saveButton)
        // Text that is not a number is refused with the error_number message on the field.
        assertEquals(context.getString(R.string.error_number), field.error)
        // The clear icon at the field's end empties it; the text just before the icon does not.
        field.setText("143.3")
        // compoundPaddingRight spans the icon drawn at the field's end, so 8 px to its left lands
        // in the text and, two lines down, 8 px past its start lands on the icon.
        field.tap(field.width - field.compoundPaddingRight - 8)
        assertEquals("143.3", field.text.toString())
        field.tap(field.width - field.compoundPaddingRight + 8)
        assertEquals("", field.text.toString())
        field.setText("143.3")
        goal.click(R.id.saveButton)
        assertEquals(65f, Preferences.getFloat(context, PreferenceKeys.GOAL_WEIGHT), 0.05f)

        app.awaitScreen<PreferenceFragment>().tapRow(R.string.height_title)
        val height = app.awaitScreen<EditHeightFragment>()
        height.requireView().findViewById<EditText>(R.id.valueEdit).setText("172")
        height.click(R.id.saveButton)
        // HEIGHT_UNIT is not set in this test, and 172 is stored unchanged.
        assertEquals(172f, Preferences.getFloat(context, PreferenceKeys.HEIGHT), 0.01f)
    }

    @Test
    fun unitsAreChosenInTheSettingsAndOnTheFirstRun() {
        val (app, list) = settings()
        list.tapRow(R.string.units_title)
        val units = app.awaitScreen<EditScaleFragment>()
        // lb and in are both saved as unit 1.
        units.requireView().findViewById<RadioButton>(R.id.lbButton).performClick()
        units.requireView().findViewById<RadioButton>(R.id.inButton).performClick()
        units.click(R.id.saveButton)
        assertEquals(1, Preferences.getInt(context, PreferenceKeys.WEIGHT_UNIT))
        assertEquals(1, Preferences.getInt(context, PreferenceKeys.HEIGHT_UNIT))

        // With the first-run flag cleared, InitialSettingsActivity shows the same units screen in
        // its container; saving kg stores 0, marks the first run done and starts MainActivity.
        Preferences.setBoolean(context, PreferenceKeys.INITIAL_SETTINGS_DONE, false)
        val first = Robolectric.buildActivity(InitialSettingsActivity::class.java).setup().get()
        val scale = first.supportFragmentManager.findFragmentById(R.id.container) as EditScaleFragment
        scale.requireView().findViewById<RadioButton>(R.id.kgButton).performClick()
        scale.click(R.id.saveButton)
        assertEquals(0, Preferences.getInt(context, PreferenceKeys.WEIGHT_UNIT))
        assertTrue(Preferences.getBoolean(context, PreferenceKeys.INITIAL_SETTINGS_DONE))
        assertEquals(MainActivity::class.java.name, shadowOf(first).nextStartedActivity.component!!.className)
    }

    @Test
    fun aHiddenDashboardCardIsSaved() {
        val (app, list) = settings()
        list.tapRow(R.string.dashboard_setting_title)
        val cards = app.awaitScreen<DashboardSettingFragment>()
        val rows = cards.requireView().findViewById<RecyclerView>(R.id.dashboardItemList)
        rows.measure(0, 0)
        // Laid out so that view holders exist for the rows.
        rows.layout(0, 0, 1080, 4000)
        // The BMI card, shown by default, is the third row; a tap on it deselects it.
        val bmi = rows.findViewHolderForAdapterPosition(2)!!.itemView
        assertTrue(bmi.isActivated)
        // bmi.x and bmi.y are relative to the list, so the touch lands 5 px inside the row; a down
        // at time 0 and an up at time 10 make a tap.
        val down = android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, bmi.x + 5, bmi.y + 5, 0)
        val up = android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, bmi.x + 5, bmi.y + 5, 0)
        rows.dispatchTouchEvent(down)
        rows.dispatchTouchEvent(up)
        idle()
        cards.click(R.id.saveButton)
        assertTrue(Preferences.getBoolean(context, PreferenceKeys.HIDE_BMI))
        // Passing true as the default means false can only come from a stored value, so the weight
        // progress card was written as still shown.
        assertFalse(Preferences.getBoolean(context, PreferenceKeys.HIDE_WEIGHT_PROGRESS, true))
    }

    @Test
    fun theReminderIsTurnedOnAndOff() {
        val (app, list) = settings()
        list.tapRow(R.string.alarm_title)
        val alarm = app.awaitScreen<AlarmFragment>()
        val alarms = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // The first click turns the reminder on and schedules an alarm; the second click cancels
        // it, leaving nothing scheduled.
        alarm.requireView().findViewById<Switch>(R.id.alarmSwitch).performClick()
        assertNotNull(alarms.peekNextScheduledAlarm())
        assertTrue(Preferences.getBoolean(context, PreferenceKeys.ALARM_ENABLED))
        alarm.requireView().findViewById<Switch>(R.id.alarmSwitch).performClick()
        assertNull(alarms.peekNextScheduledAlarm())
    }

    @Test
    fun theCameraTimerIsSaved() {
        val (_, list) = settings()
        list.tapRow(R.string.camera_timer_title)
        // The timer picker is a DialogFragment tagged "camera_timer" in the settings fragment's
        // child manager.
        val dialog = list.childFragmentManager.findFragmentByTag("camera_timer") as DialogFragment
        dialog.dialog!!.findViewById<NumberPicker>(R.id.cameraTimerSecondsPicker).value = 10
        dialog.press(AlertDialog.BUTTON_POSITIVE)
        // Default 5 is passed, so 10 can only come from the saved value.
        assertEquals(10, Preferences.getInt(context, PreferenceKeys.CAMERA_TIMER_SECONDS, 5))
        val rows = list.requireView().findViewById<ListView>(R.id.preferenceList).adapter
        // The row's summary is refreshed with the new number of seconds.
        assertTrue((0 until rows.count).any {
            (rows.getItem(it) as? SummaryPreference)?.summary == list.getString(R.string.camera_timer_summary, 10)
        })
    }

    @Test
    fun thePinSwitchSetsAPinThatIsAskedAtStart() {
        val (app, list) = settings()
        // Builds every row view through the adapter and keeps the first one that holds the pin
        // switch; first throws if none does.
        val row = list.requireView().findViewById<ListView>(R.id.preferenceList).let { listView ->
            (0 until listView.adapter.count).map { listView.adapter.getView(it, null, listView) }
                .first { it.findViewById<Switch>(R.id.pinSwitch) != null }
        }
        row.findViewById<Switch>(R.id.pinSwitch).performClick()
        // Turning the switch on starts PinSettingActivity to choose a PIN.
        assertEquals(PinSettingActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // With a PIN stored, the next start launches PinLockActivity for a result.
        Preferences.setString(context, PreferenceKeys.PIN_CODE, "2580")
        val locked = startApp()
        assertEquals(PinLockActivity::class.java.name, shadowOf(locked).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun deleteAllRemovesEveryRecordAndPhoto() {
        // A record whose photo file exists, so the test can check that both are removed.
        RealmRecordDao().insert(Record(date = 1_000L, weight = 70f, frontImagePath = "a.jpg"))
        File(context.filesDir, "a.jpg").writeText("photo")
        val (_, list) = settings()
        list.tapRow(R.string.delete_all_title)
        (list.childFragmentManager.findFragmentByTag("delete_all") as DialogFragment).press(AlertDialog.BUTTON_POSITIVE)
        assertTrue(RealmRecordDao().getAll().isEmpty())
        assertFalse(File(context.filesDir, "a.jpg").exists())
    }

    @Test
    fun theBugReportOpensAMailApp() {
        val mail = ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "mail.app"; name = "Compose" }
        }
        // Registers an app for the SENDTO mailto intent, so the bug report has an activity to
        // start.
        shadowOf(context.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SENDTO, android.net.Uri.parse("mailto:")), mail)
        val (app, list) = settings()
        list.tapRow(R.string.bug_report_title)
        val sent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, sent.action)
        // The started intent carries the bug_report_mail_title string as its subject.
        assertEquals(context.getString(R.string.bug_report_mail_title), sent.getStringExtra(Intent.EXTRA_SUBJECT))
    }
}

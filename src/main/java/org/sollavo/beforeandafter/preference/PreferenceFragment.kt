/*
 * A fresh list of rows is built from the stored preferences on every onResume. A tap on a
 * SummaryPreference runs its action: opening an edit screen, showing a dialog, or sending a bug
 * report. The PIN row reports its new state to its callback, which either opens PinSettingActivity
 * or clears the stored PIN. Screens reached through navigation bring the fragment back through
 * onResume, which refreshes the summaries. The camera-timer dialog does not pause the fragment, so
 * it triggers the refresh itself.
 */
package org.sollavo.beforeandafter.preference

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import dagger.android.support.DaggerFragment
import org.sollavo.beforeandafter.R
import org.sollavo.beforeandafter.preference.cameratimer.CameraTimerSettingDialog
import org.sollavo.beforeandafter.shared.pin.PinSettingActivity
import org.sollavo.beforeandafter.shared.restoreimage.RestoreImageRepository
import org.sollavo.beforeandafter.shared.util.BugReportMailer
import org.sollavo.beforeandafter.shared.util.LengthUnitConverter
import org.sollavo.beforeandafter.shared.util.Preferences
import org.sollavo.beforeandafter.shared.util.Preferences.PreferenceKeys
import org.sollavo.beforeandafter.shared.util.WeightConverter
import java.text.DateFormat
import java.util.Calendar
import javax.inject.Inject

/**
 * The settings list; each row opens its screen or dialog.
 */
class PreferenceFragment : DaggerFragment() {

    /**
     * Injected by DaggerFragment before the view is created.
     */
    @Inject
    lateinit var bugReportMailer: BugReportMailer

    @Inject
    lateinit var restoreImageRepository: RestoreImageRepository

    /**
     * Set in onViewCreated; showRows relies on it and runs from onResume, which comes later.
     */
    private lateinit var listView: ListView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.preference_frag, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listView = view.findViewById(R.id.preferenceList)!!
        // The safe cast makes taps on headers, footers and checkbox rows do nothing here.
        listView.setOnItemClickListener { _, _, position, _ ->
            (listView.adapter.getItem(position) as? SummaryPreference)?.action?.invoke()
        }
    }

    override fun onResume() {
        super.onResume()
        // Rebuilt on each return, so the summaries show what the other screens stored.
        showRows()
    }

    private fun showRows() {
        // A new adapter each time, holding rows built from the current preferences.
        listView.adapter = PreferenceAdapter(requireContext(), items())
    }

    private fun items(): List<PreferenceItem> {
        val context = requireContext()
        val weight = WeightConverter(context)
        val length = LengthUnitConverter(context)
        val heightUnit = getString(length.heightUnitType.stringResourceId)
        // Goal and height are raw stored values; zero means not set and is handled by
        // valueOrNotSet.
        val goal = Preferences.getFloat(context, PreferenceKeys.GOAL_WEIGHT)
        val height = Preferences.getFloat(context, PreferenceKeys.HEIGHT)
        // When the reminder is on, only the stored hour and minute are set on today's calendar,
        // which serves just to format the time in the locale's short style.
        val alarm = if (Preferences.getBoolean(context, PreferenceKeys.ALARM_ENABLED)) {
            DateFormat.getTimeInstance(DateFormat.SHORT).format(Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, Preferences.getInt(context, PreferenceKeys.ALARM_HOUR_OF_DAY))
                set(Calendar.MINUTE, Preferences.getInt(context, PreferenceKeys.ALARM_MINUTE))
            }.time)
        } else getString(R.string.alarm_off)
        return listOf(
            SectionHeaderPreference(getString(R.string.preference_section_body)),
            SummaryPreference(getString(R.string.goal_weight_title), valueOrNotSet(weight.toDisplayUnit(goal), weight.getUnitLabel())) {
                navigate(R.id.action_preferenceFragment_to_editGoalFragment2)
            },
            SummaryPreference(getString(R.string.height_title), valueOrNotSet(length.toDisplayUnit(height), heightUnit)) {
                navigate(R.id.action_preferenceFragment_to_editHeightFragment)
            },
            SummaryPreference(getString(R.string.units_title), "${weight.getUnitLabel()}, $heightUnit") {
                navigate(R.id.action_preferenceFragment_to_editScaleFragment)
            },
            SectionHeaderPreference(getString(R.string.preference_section_app)),
            SummaryPreference(getString(R.string.dashboard_setting_title), getString(R.string.dashboard_setting_summary)) {
                navigate(R.id.action_preferenceFragment_to_dashboardSettingFragment2)
            },
            SummaryPreference(getString(R.string.alarm_title), alarm) {
                navigate(R.id.action_preferenceFragment_to_alarmFragment)
            },
            SummaryPreference(getString(R.string.camera_timer_title),
                getString(R.string.camera_timer_summary, Preferences.getInt(context, PreferenceKeys.CAMERA_TIMER_SECONDS, 5))) {
                // A dialog over this screen does not pause it, so the rows are rebuilt as it closes.
                CameraTimerSettingDialog().apply {
                    // The observer watches the dialog's own lifecycle; ON_DESTROY comes after it
                    // closes, when the new timer value is stored.
                    lifecycle.addObserver(LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) showRows() })
                }.show(childFragmentManager, "camera_timer")
            },
            CheckboxPreference(R.string.pin_lock_title, R.string.pin_lock_description,
                Preferences.getString(context, PreferenceKeys.PIN_CODE) != null) { on ->
                if (on) {
                    startActivity(Intent(context, PinSettingActivity::class.java))
                } else {
                    Preferences.setString(context, PreferenceKeys.PIN_CODE, null)
                }
            },
            SectionHeaderPreference(getString(R.string.preference_section_data)),
            SummaryPreference(getString(R.string.backup_title), getString(R.string.backup_summary)) {
                navigate(R.id.action_preferenceFragment_to_backupOptionsFragment)
            },
            SummaryPreference(getString(R.string.delete_all_title), getString(R.string.delete_all_summary)) {
                // The dialog is built with the hosting activity and shown as a child of this
                // fragment.
                DeleteAllDialogFragment.newInstance(requireActivity()).show(childFragmentManager, "delete_all")
            },
            SummaryPreference(getString(R.string.bug_report_title), getString(R.string.bug_report_summary)) {
                bugReportMailer.sendBugReportEmail(requireContext())
            },
            SectionFooterPreference(getString(R.string.preference_footer)),
        )
    }

    /**
     * Zero or less shows the "not set" text. Otherwise one decimal in the default locale, for
     * example 72.46 becomes "72.5 kg".
     */
    private fun valueOrNotSet(value: Float, unit: String): String =
        if (value > 0f) String.format("%.1f %s", value, unit) else getString(R.string.not_set)

    /**
     * NavController throws IllegalArgumentException if the action cannot be reached from the
     * current destination.
     */
    private fun navigate(actionId: Int) {
        findNavController().navigate(actionId)
    }
}

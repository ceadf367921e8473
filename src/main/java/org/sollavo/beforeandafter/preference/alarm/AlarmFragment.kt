/*
 * The switch and the time button both act through the presenter. Changing the time while the
 * reminder is off also turns it on, and that goes through the switch listener.
 */
package org.sollavo.beforeandafter.preference.alarm

import android.app.TimePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Switch
import dagger.android.support.DaggerFragment
import org.sollavo.beforeandafter.R
import java.text.DateFormat
import java.util.Calendar
import javax.inject.Inject

/**
 * Turns the daily reminder on or off and picks its time.
 */
class AlarmFragment : DaggerFragment() {

    @Inject
    lateinit var presenter: AlarmPresenterImpl

    private lateinit var alarmSwitch: Switch
    private lateinit var timeButton: Button
    /**
     * The picked time is held here; it is loaded from the presenter and passed on whenever the
     * reminder is enabled.
     */
    private var hour = 0
    private var minute = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.alarm_frag, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        alarmSwitch = view.findViewById(R.id.alarmSwitch)!!
        timeButton = view.findViewById(R.id.alarmTime)!!
        hour = presenter.hour
        minute = presenter.minute
        alarmSwitch.isChecked = presenter.isEnabled
        showTime()
        // The listener is attached after the initial isChecked, so restoring the stored state does
        // not reschedule or cancel anything.
        alarmSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) presenter.enable(hour, minute) else presenter.disable()
        }
        timeButton.setOnClickListener {
            // The picker opens on the current hour and minute in 24-hour mode.
            TimePickerDialog(requireContext(), { _, pickedHour, pickedMinute ->
                hour = pickedHour
                minute = pickedMinute
                showTime()
                // If the switch is off, checking it fires the listener above, which enables the
                // reminder with the hour and minute just updated.
                if (alarmSwitch.isChecked) presenter.enable(hour, minute) else alarmSwitch.isChecked = true
            }, hour, minute, true).show()
        }
    }

    private fun showTime() {
        // Only the hour and minute matter; the calendar supplies a Date for the locale's short
        // time format.
        val time = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
        }.time
        timeButton.text = DateFormat.getTimeInstance(DateFormat.SHORT).format(time)
    }
}

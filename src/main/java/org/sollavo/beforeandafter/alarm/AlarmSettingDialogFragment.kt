/*
 * Shows a dialog that lets the user pick a daily alarm time and hands the choice to the injected
 * AlarmSettingPresenter. When the dialog is shown, it registers itself with the presenter and
 * fills the time button with the current time rounded down to the half hour. Tapping that button
 * opens a 24-hour time picker, which writes the new time back into the button. Save parses the
 * button text into an hour and minute for presenter.saveAlarm, the neutral button calls
 * neverShowDialog, and onDestroyView detaches the fragment from the presenter.
 */
package org.sollavo.beforeandafter.alarm

import android.app.AlertDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import dagger.android.support.DaggerDialogFragment
import org.sollavo.beforeandafter.R
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

class AlarmSettingDialogFragment : DaggerDialogFragment(), AlarmSettingView {

    /**
     * The button text both shows and holds the chosen time: every write and parse here uses this
     * one short, locale-dependent format, so the text must stay in it or DateFormat.parse throws
     * ParseException.
     */
    private val timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT)

    @Inject
    lateinit var presenter: AlarmSettingPresenter

    private fun showTimePicker(date: Date) {
        val cal = Calendar.getInstance()
        cal.time = date

        // Only the hour and minute come from the picker; the result is formatted and written into
        // the dialog's time button, not returned.
        TimePickerDialog(context, TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute ->
            dialog?.let { dialog ->
                dialog.findViewById<Button>(R.id.alarmTimeButton)?.let { button ->
                    val c = Calendar.getInstance().apply {
                        set(Calendar.HOUR_OF_DAY, hourOfDay)
                        set(Calendar.MINUTE, minute)
                    }
                    button.text = timeFormat.format(c.time)
                }
            }
        }, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), true).show()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater: LayoutInflater = requireActivity().layoutInflater
        val view = inflater.inflate(R.layout.alarm_setting_dialog_frag, null)

        val dialog = AlertDialog.Builder(requireActivity())
                .setView(view)
                .setNegativeButton(R.string.common_skip, NoOpClickListener)
                .setPositiveButton(R.string.common_save)  { _, _ ->
                    this@AlarmSettingDialogFragment.dialog?.let { dialog ->
                        dialog.findViewById<Button>(R.id.alarmTimeButton)?.let { button ->
                            val timeStr = button.text.toString()

                            val cal = Calendar.getInstance()
                            timeFormat.parse(timeStr)?.let { date ->
                                cal.time = date
                                presenter.saveAlarm(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE))
                            }
                        }
                    }
                }
                .setNeutralButton(R.string.common_never_display) { dialog, id ->
                    presenter.neverShowDialog()
                }
                .create()

        dialog.setOnShowListener {
            presenter.onResult(this)

            dialog.findViewById<Button>(R.id.alarmTimeButton).let { button ->
                val cal = Calendar.getInstance()
                val curMinute = cal.get(Calendar.MINUTE)
                // Rounds down to the full or half hour, e.g. 14:47 shows as 14:30 and 14:12 as
                // 14:00.
                cal.set(Calendar.MINUTE, if (curMinute < 30) 0 else 30)

                button.text = timeFormat.format(cal.time)
                button.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val b = (v as? Button) ?: return
                        timeFormat.parse(b.text.toString())?.let { date ->
                            showTimePicker(date)
                        }
                    }
                })
            }
        }

        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onComplete()
    }

    private object NoOpClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            // NO-OP
        }
    }
}

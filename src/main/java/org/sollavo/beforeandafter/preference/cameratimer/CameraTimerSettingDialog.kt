/*
 * Shows a dialog with a number picker for the camera timer length in seconds. The picker starts at
 * the stored value, or 5 when none is stored. The value is written back only when the positive
 * button is pressed, and cancelling stores nothing.
 */
package org.sollavo.beforeandafter.preference.cameratimer

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.NumberPicker
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import org.sollavo.beforeandafter.R
import org.sollavo.beforeandafter.shared.util.Preferences
import org.sollavo.beforeandafter.shared.util.Preferences.PreferenceKeys

class CameraTimerSettingDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity())
        val inflater = requireActivity().layoutInflater
        val layout = inflater.inflate(R.layout.camera_timer_setting_dialog_frag, null)

        val picker = layout.findViewById<NumberPicker>(R.id.cameraTimerSecondsPicker)
        // The picker offers timer lengths from 1 to 60 seconds.
        picker.maxValue = 60
        picker.minValue = 1
        picker.value = Preferences.getInt(
            requireContext(), PreferenceKeys.CAMERA_TIMER_SECONDS, 5
        )

        builder.setTitle(R.string.camera_timer_title)
            .setView(layout)
            .setPositiveButton(R.string.common_save, DialogInterface.OnClickListener { _, _ ->
                Preferences.setInt(
                    requireContext(), PreferenceKeys.CAMERA_TIMER_SECONDS, picker.value
                )
                // The picker value is read when the button is clicked, so the saved number is
                // whatever the user last scrolled to; a toast then confirms the write.
                Toast.makeText(requireContext(), R.string.toast_saved, Toast.LENGTH_LONG).show()
            })
            .setNegativeButton(R.string.cancel, NoOpClickListener)

        return builder.create()
    }
}

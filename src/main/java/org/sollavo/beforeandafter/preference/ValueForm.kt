/*
 * Used by the goal and height screens. The save button parses the field and rejects anything that
 * is not a positive number; otherwise it calls save, hides the keyboard, shows a toast and pops
 * the back stack. Nothing is stored here; storing is left to save.
 */
package org.sollavo.beforeandafter.preference

import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import org.sollavo.beforeandafter.R
import org.sollavo.beforeandafter.shared.text.hideKeyboardIfNeeded
import org.sollavo.beforeandafter.shared.text.setupClearButtonWithAction

/**
 * Sets up the form of the goal and height screens: one number with its unit. Saving a number
 * hands it to [save] and goes back; anything else is refused at the field.
 */
fun showValueForm(fragment: Fragment, view: View, title: Int, value: Float, unit: String, save: (Float) -> Unit) {
    fragment.requireActivity().setTitle(title)
    val valueEdit = view.findViewById<EditText>(R.id.valueEdit)!!
    valueEdit.setupClearButtonWithAction()
    // A stored value of zero or less means unset, so the field starts empty instead of showing
    // 0.0.
    if (value > 0f) {
        valueEdit.setText(String.format("%.1f", value))
    }
    view.findViewById<TextView>(R.id.unitText)!!.text = unit
    view.findViewById<View>(R.id.saveButton)!!.setOnClickListener {
        // Parsed with a dot as the decimal mark: "72.5" gives 72.5, while "", "abc" and "0" all
        // end at the error below.
        val number = valueEdit.text.toString().toFloatOrNull()
        if (number == null || number <= 0f) {
            valueEdit.error = fragment.getString(R.string.error_number)
            return@setOnClickListener
        }
        // save runs before popBackStack, so the previous screen reads the new value when it
        // resumes.
        save(number)
        fragment.hideKeyboardIfNeeded()
        Toast.makeText(fragment.requireContext(), R.string.toast_saved, Toast.LENGTH_LONG).show()
        fragment.findNavController().popBackStack()
    }
}

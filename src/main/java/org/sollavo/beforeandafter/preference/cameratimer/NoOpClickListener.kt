/*
 * A dialog click listener that does nothing, for buttons that should only close the dialog.
 */
package org.sollavo.beforeandafter.preference.cameratimer

import android.content.DialogInterface

internal object NoOpClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
    }
}

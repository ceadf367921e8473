/*
 * Carries the date and title arguments of the record edit screen and rebuilds them from a Bundle,
 * where a missing date becomes 0 and a missing title becomes "Record Detail".
 */
package org.sollavo.beforeandafter.record.editaddrecord

import android.os.Bundle
import androidx.navigation.NavArgs

data class EditAddRecordFragmentArgs(
  val date: Long = 0,
  val title: String = "Record Detail"
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EditAddRecordFragmentArgs {
      bundle.classLoader = EditAddRecordFragmentArgs::class.java.classLoader
      val __date : Long
      if (bundle.containsKey("date")) {
        __date = bundle.getLong("date")
      } else {
        __date = 0L
      }
      val __title : String?
      if (bundle.containsKey("title")) {
        __title = bundle.getString("title")
        // A title key that is present but maps to null fails here rather than falling back to the
        // default.
        if (__title == null) {
          throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
        }
      } else {
        __title = "Record Detail"
      }
      return EditAddRecordFragmentArgs(__date, __title)
    }
  }
}

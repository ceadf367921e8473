/*
 * Builds navigation directions from the dashboard: three actions without arguments and one that
 * carries a record date and title to the edit/add record screen. The constructor is private, so
 * callers use the companion functions.
 */
package org.sollavo.beforeandafter.dashboard

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import org.sollavo.beforeandafter.R

class DashboardFragmentDirections private constructor() {
    companion object {
        fun toDashboardSettings(): NavDirections = ActionOnlyNavDirections(R.id.action_dashboardFragment_to_dashboardSettingFragment2)
        fun toEditGoal(): NavDirections = ActionOnlyNavDirections(R.id.action_dashboardFragment_to_editGoalFragment2)
        fun toEditHeight(): NavDirections = ActionOnlyNavDirections(R.id.action_dashboardFragment_to_editHeightFragment)

        fun toEditAddRecord(date: Long, title: String): NavDirections {
            return ActionDashboardFragmentToEditAddRecordFragment2(date, title)
        }
    }

    /**
     * Both values are sent as the arguments of the edit/add record action; toEditAddRecord always
     * passes both of them.
     */
    private class ActionDashboardFragmentToEditAddRecordFragment2(private val date: Long = 0, private val title: String = "Record Detail") : NavDirections {
        override fun getArguments(): Bundle {
            val args = Bundle()
            args.putLong("date", date)
            args.putString("title", title)
            return args
        }

        override fun getActionId(): Int {
            return R.id.action_dashboardFragment_to_editAddRecordFragment2
        }

        /**
         * Equal when date and title both match, so two toEditAddRecord calls with the same values
         * produce equal directions.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionDashboardFragmentToEditAddRecordFragment2) return false

            if (date != other.date) return false
            if (title != other.title) return false

            return true
        }

        override fun hashCode(): Int {
            // Combines both fields used by equals, as hash = 31 * date.hashCode() +
            // title.hashCode(), so equal objects get equal hashes.
            var result = date.hashCode()
            result = 31 * result + title.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionDashboardFragmentToEditAddRecordFragment2(date=$date, title=$title)"
        }
    }
}

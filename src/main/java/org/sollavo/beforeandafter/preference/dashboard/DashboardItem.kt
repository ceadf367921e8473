/*
 * Describes one dashboard section that can be toggled: the preference key for its hide flag, its
 * title resource, and whether it is hidden when no flag is stored.
 */
package org.sollavo.beforeandafter.preference.dashboard

import androidx.annotation.StringRes
import org.sollavo.beforeandafter.shared.util.Preferences.PreferenceKeys

class DashboardItem(
    val sharedPreferencesKey: PreferenceKeys,
    @StringRes val title: Int,
    val defaultHidden: Boolean
)

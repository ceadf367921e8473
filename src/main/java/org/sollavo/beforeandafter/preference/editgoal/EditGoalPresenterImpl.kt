package org.sollavo.beforeandafter.preference.editgoal

import android.content.Context
import org.sollavo.beforeandafter.shared.util.Preferences
import org.sollavo.beforeandafter.shared.util.Preferences.PreferenceKeys
import org.sollavo.beforeandafter.shared.util.WeightConverter

/**
 * The goal weight is stored in kg and shown in the chosen unit.
 */
class EditGoalPresenterImpl : EditGoalPresenter {
    lateinit var context: Context

    override fun goalWeight(): Float =
        WeightConverter(context).toDisplayUnit(Preferences.getFloat(context, PreferenceKeys.GOAL_WEIGHT))

    override fun unitLabel(): String = WeightConverter(context).getUnitLabel()

    override fun saveGoalWeight(weight: Float) {
        Preferences.setFloat(context, PreferenceKeys.GOAL_WEIGHT, WeightConverter(context).toStorageUnit(weight))
    }
}

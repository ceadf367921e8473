package org.sollavo.beforeandafter.preference.editscale

import android.content.Context
import org.sollavo.beforeandafter.shared.util.HeightUnit
import org.sollavo.beforeandafter.shared.util.LengthUnitConverter
import org.sollavo.beforeandafter.shared.util.Preferences
import org.sollavo.beforeandafter.shared.util.Preferences.PreferenceKeys
import org.sollavo.beforeandafter.shared.util.WeightUnit

/**
 * The units are stored as the enums' ordinals; storing them also ends the first-run setup.
 */
class EditScalePresenterImpl : EditScalePresenter {
    lateinit var context: Context

    override fun weightUnit(): WeightUnit =
        WeightUnit.values().getOrNull(Preferences.getInt(context, PreferenceKeys.WEIGHT_UNIT)) ?: WeightUnit.KG

    override fun heightUnit(): HeightUnit = LengthUnitConverter(context).heightUnitType

    override fun saveUnits(weightUnit: WeightUnit, heightUnit: HeightUnit) {
        Preferences.setInt(context, PreferenceKeys.WEIGHT_UNIT, weightUnit.ordinal)
        Preferences.setInt(context, PreferenceKeys.HEIGHT_UNIT, heightUnit.ordinal)
        Preferences.setBoolean(context, PreferenceKeys.INITIAL_SETTINGS_DONE, true)
    }
}

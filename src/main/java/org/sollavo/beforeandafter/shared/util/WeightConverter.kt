/*
 * Converts weights between kilograms, the storage unit, and the unit chosen in preferences, which
 * is read once at construction.
 */
package org.sollavo.beforeandafter.shared.util

import android.content.Context

class WeightConverter(context: Context) {
    private val unit: WeightUnit
    private val unitLabel: String

    init {
        val unitIndex = Preferences.getInt(context, Preferences.PreferenceKeys.WEIGHT_UNIT)
        // A stored index that is out of range falls back to KG.
        unit = WeightUnit.values().getOrNull(unitIndex) ?: WeightUnit.KG
        unitLabel = context.getString(unit.getLabelResId())
    }

    // in kg
    fun toDisplayUnit(kg: Float): Float {
        // With LB, 10 kg displays as 22.0462.
        return (kg * unit.getFactor()).toFloat()
    }

    // in kg
    fun toStorageUnit(currentWeight: Float): Float {
        return (currentWeight / unit.getFactor()).toFloat()
    }

    fun getUnitLabel(): String {
        return unitLabel
    }
}

package org.sollavo.beforeandafter.shared.util

import android.content.Context

/** A class to convert between the chosen unit and centimeters. */
class LengthUnitConverter(private val context: Context) {

    // Get the currently selected length measurement unit from the preferences.
    val heightUnitType: HeightUnit

    private val heightUnitLabel: String

    init {
        val selectedHeightUnitId = org.sollavo.beforeandafter.shared.util.Preferences.getInt(
            context,
            org.sollavo.beforeandafter.shared.util.Preferences.PreferenceKeys.HEIGHT_UNIT
        )

        // Any stored id outside the enum's ordinal range falls back to CM instead of throwing.
        heightUnitType = if (selectedHeightUnitId in 0..HeightUnit.values().lastIndex) {
            HeightUnit.values()[selectedHeightUnitId]
        } else HeightUnit.CM

        heightUnitLabel = context.getString(heightUnitType.stringResourceId)
    }

    /** Converts a value given in centimeters to the chosen [HeightUnit] */
    fun toDisplayUnit(heightInCentimeters: Float): Float {
        // Example: 170 cm in IN gives 170 × 0.393701 ≈ 66.93.
        return (heightInCentimeters * heightUnitType.factor).toFloat()
    }

    /** Converts a value given in [HeightUnit] to centimeters */
    fun toCentimeters(heightInDisplayUnit: Float): Float {
        // Inverse of toDisplayUnit: 66.93 / 0.393701 ≈ 170 cm. The result is narrowed to Float.
        return (heightInDisplayUnit / heightUnitType.factor).toFloat()
    }
}

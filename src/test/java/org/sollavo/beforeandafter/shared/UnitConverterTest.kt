/*
 * Checks that WeightConverter and LengthUnitConverter follow the unit stored in Preferences. A new
 * converter is built after each change of unit. Values outside the known ones fall back to kg and
 * cm.
 */
package org.sollavo.beforeandafter.shared

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.sollavo.beforeandafter.shared.util.HeightUnit
import org.sollavo.beforeandafter.shared.util.LengthUnitConverter
import org.sollavo.beforeandafter.shared.util.Preferences
import org.sollavo.beforeandafter.shared.util.Preferences.PreferenceKeys
import org.sollavo.beforeandafter.shared.util.WeightConverter

@RunWith(RobolectricTestRunner::class)
class UnitConverterTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun weightFollowsTheStoredUnit() {
        assertEquals(70f, WeightConverter(context).toDisplayUnit(70f), 0.001f)
        assertEquals("kg", WeightConverter(context).getUnitLabel())

        // 1 selects pounds: 70 kg shows as 154.32 lb, and 154.3234 lb converts back to 70 kg.
        Preferences.setInt(context, PreferenceKeys.WEIGHT_UNIT, 1)
        val pounds = WeightConverter(context)
        assertEquals("lb", pounds.getUnitLabel())
        assertEquals(154.32f, pounds.toDisplayUnit(70f), 0.01f)
        assertEquals(70f, pounds.toStorageUnit(154.3234f), 0.001f)

        // An unknown value such as 7 leaves weight in kg.
        Preferences.setInt(context, PreferenceKeys.WEIGHT_UNIT, 7)
        assertEquals(70f, WeightConverter(context).toDisplayUnit(70f), 0.001f)
    }

    @Test
    fun heightFollowsTheStoredUnit() {
        Preferences.setInt(context, PreferenceKeys.HEIGHT_UNIT, 1)
        val inches = LengthUnitConverter(context)
        assertEquals(HeightUnit.IN, inches.heightUnitType)
        // 1 selects inches: 170 cm shows as 66.93 in, and 66.929 in converts back to 170 cm.
        assertEquals(66.93f, inches.toDisplayUnit(170f), 0.01f)
        assertEquals(170f, inches.toCentimeters(66.929f), 0.01f)

        // A negative value leaves height in cm.
        Preferences.setInt(context, PreferenceKeys.HEIGHT_UNIT, -1)
        assertEquals(170f, LengthUnitConverter(context).toDisplayUnit(170f), 0.001f)
    }
}

package org.sollavo.beforeandafter.preference.height

import android.content.Context
import org.sollavo.beforeandafter.shared.util.LengthUnitConverter
import org.sollavo.beforeandafter.shared.util.Preferences
import org.sollavo.beforeandafter.shared.util.Preferences.PreferenceKeys

/**
 * The height is stored in centimeters and shown in the chosen unit.
 */
class HeightPresenterImpl : HeightPresenter {
    lateinit var context: Context

    override fun height(): Float =
        LengthUnitConverter(context).toDisplayUnit(Preferences.getFloat(context, PreferenceKeys.HEIGHT))

    override fun unitLabel(): String = context.getString(LengthUnitConverter(context).heightUnitType.stringResourceId)

    override fun saveHeight(height: Float) {
        Preferences.setFloat(context, PreferenceKeys.HEIGHT, LengthUnitConverter(context).toCentimeters(height))
    }
}

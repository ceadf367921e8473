package org.sollavo.beforeandafter.preference.editscale

import org.sollavo.beforeandafter.shared.util.HeightUnit
import org.sollavo.beforeandafter.shared.util.WeightUnit

interface EditScalePresenter {
    fun weightUnit(): WeightUnit
    fun heightUnit(): HeightUnit
    fun saveUnits(weightUnit: WeightUnit, heightUnit: HeightUnit)
}

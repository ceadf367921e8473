/*
 * Each unit pairs its label resource with its units per kilogram, and declaration order is the
 * index stored in preferences.
 */
package org.sollavo.beforeandafter.shared.util

import org.sollavo.beforeandafter.R

enum class WeightUnit(private val labelResId: Int, private val factor: Double) {
    KG(R.string.weight_unit_kg, 1.0),
    LB(R.string.weight_unit_lb, 2.20462);

    fun getFactor(): Double {
        return factor
    }

    fun getLabelResId(): Int {
        return labelResId
    }
}

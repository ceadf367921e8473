/*
 * Length units with label resources; factor multiplies centimeters, e.g. 10 cm × 0.393701 ≈ 3.94
 * in.
 */
package org.sollavo.beforeandafter.shared.util

import androidx.annotation.StringRes
import org.sollavo.beforeandafter.R

enum class HeightUnit(@StringRes val stringResourceId: Int, val factor: Double) {
    CM(R.string.height_unit_cm, 1.0),
    IN(R.string.height_unit_in, 0.393701)
}

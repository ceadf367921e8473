/*
 * Defines the four BMI bands, each with its label, colour and contiguous [minBmi, maxBmi) range,
 * and maps a BMI value to its band.
 */
package org.sollavo.beforeandafter.dashboard.view

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import org.sollavo.beforeandafter.R
import kotlin.math.max
import kotlin.math.min

enum class BmiClass(
    @StringRes val labelRes: Int,
    @ColorRes val colorRes: Int,
    // The BMI value at which the class begins
    val minBmi: Float,
    // The BMI value at which the class ends
    val maxBmi: Float
) {
    UNDER_WEIGHT(R.string.bmi_class_under_weight, R.color.material_color_blue_a400, 15f, 18.5f),
    NORMAL(R.string.bmi_class_normal, R.color.material_color_green_a400, 18.5f, 25f),
    OVER_WEIGHT(R.string.bmi_class_over_weight, R.color.material_color_yellow_a400, 25f, 30f),
    OBESE(R.string.bmi_class_obese, R.color.material_color_red_a400, 30f, 45f);

    companion object {
        fun classify(bmi: Float): BmiClass {
            // Input is first clamped to 15..45. A value of 25 falls into OVER_WEIGHT because lower
            // bounds are inclusive. A value of 45, or anything above it, matches no half-open
            // range, so the fallback returns OBESE.
            val adjustedBmi = max(min(bmi, OBESE.maxBmi), UNDER_WEIGHT.minBmi)
            return values().firstOrNull { adjustedBmi >= it.minBmi && adjustedBmi < it.maxBmi } ?: OBESE
        }
    }
}

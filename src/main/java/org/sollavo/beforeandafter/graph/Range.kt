/*
 * Defines the three selectable time windows for the graph. Each one carries its window length and
 * tick step in milliseconds, plus label and drawing options.
 */
package org.sollavo.beforeandafter.graph

enum class Range(
    val periodOnRange: Long,
    val step: Long,
    val format: String,
    val tickCount: Int,
    val centered: Boolean,
    val strokeWidth: Float,
    val showPoints: Boolean
) {

    THREE_WEEKS(
        1000L * 60 * 60 * 24 * 21, 1000L * 60 * 60 * 24, "", 2,
        true, 4.0f, true
    ),
    THREE_MONTHS(
        1000L * 60 * 60 * 24 * 90, 1000L * 60 * 60 * 24 * 7, "", 5,
        false, 4.0f, true
    ),
    ONE_YEAR(
        1000L * 60 * 60 * 24 * 365, 1000L * 60 * 60 * 24 * 30, "", 2,
        true, 3.0f, false
    );

}

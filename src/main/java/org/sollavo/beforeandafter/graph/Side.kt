/*
 * Selects the left or right value scale; index addresses the per-side bound arrays.
 */
package org.sollavo.beforeandafter.graph

enum class Side(val index: Int) {
    LEFT(0), RIGHT(1)
}

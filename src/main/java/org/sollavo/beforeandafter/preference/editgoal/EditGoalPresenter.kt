package org.sollavo.beforeandafter.preference.editgoal

interface EditGoalPresenter {
    /** The goal weight in the chosen unit; 0 when none is set. */
    fun goalWeight(): Float
    fun unitLabel(): String
    /** Stores a goal weight given in the chosen unit. */
    fun saveGoalWeight(weight: Float)
}

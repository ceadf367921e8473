package org.sollavo.beforeandafter.preference.height

interface HeightPresenter {
    /** The height in the chosen unit; 0 when none is set. */
    fun height(): Float
    fun unitLabel(): String
    /** Stores a height given in the chosen unit. */
    fun saveHeight(height: Float)
}

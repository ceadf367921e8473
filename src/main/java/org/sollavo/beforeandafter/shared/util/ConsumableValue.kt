package org.sollavo.beforeandafter.shared.util

/**
 * a value which can be accessed only once.
 */
open class ConsumableValue<T> internal constructor(private val value: T) {

    /**
     * After the first consume, null is returned; a null value looks the same.
     */
    private var consumed = false

    /** Returns the value on the first call and null on every later call. */
    fun consume(): T? {
        if (consumed) {
            return null
        }
        consumed = true
        return value
    }

    /** The event form of [consume]. */
    fun getContentIfNotHandled(): T? = consume()
}

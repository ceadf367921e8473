/*
 * Merges two LiveData streams into one, and turns a thrown Exception into null.
 */
package org.sollavo.beforeandafter.preference.backup.appserver.backup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

object LiveDataUtils {
    /**
     * Combine LiveData MediatorLiveDate
     */
    fun <T1, T2, R : Any> combineLiveData(
        liveData1: LiveData<T1>,
        liveData2: LiveData<T2>,
        combineFn: (T1?, T2?) -> R?
    ): LiveData<R> {
        // Whenever either source emits, combineFn gets the new value and the other source's
        // current value, which is null until that source has emitted.
        return MediatorLiveData<R>().also {
            it.addSource(liveData1) { value1 ->
                it.value = combineFn(value1, liveData2.value)
            }
            it.addSource(liveData2) { value2 ->
                it.value = combineFn(liveData1.value, value2)
            }
        }
    }

    /**
     * Returns null both when block throws an Exception and when block itself returns null.
     */
    inline fun <T> runOrNull(block: () -> T?) = try {
        block()
    } catch (e: Exception) {
        null
    }
}

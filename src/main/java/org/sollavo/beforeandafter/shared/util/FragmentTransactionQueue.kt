/*
 * Defers tasks until the observed lifecycle resumes, then runs them oldest first; while resumed,
 * tasks run at once. It starts paused, so tasks submitted before the first ON_RESUME wait, and it
 * must be added as a lifecycle observer.
 */
package org.sollavo.beforeandafter.shared.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class FragmentTransactionQueue : LifecycleObserver {

    private var paused = true
    private val pendingTasks = mutableListOf<() -> Unit>()

    /**
     * Executes the [task] directly or postpones it to when the associated [Lifecycle]
     * is at least [Lifecycle.State.RESUMED].
     */
    fun runWhenResumed(task: () -> Unit) {
        if (paused) {
            pendingTasks.add(task)
        } else {
            task()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        paused = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        paused = false

        // Each task is removed before it runs, so none runs twice.
        var nextTask = pendingTasks.removeFirstOrNull()
        while (nextTask != null) {
            nextTask()
            nextTask = pendingTasks.removeFirstOrNull()
        }
    }
}

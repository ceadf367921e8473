package org.sollavo.beforeandafter.shared.util

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Executors for running tasks on the main thread and on a background thread.
 */
class AppExecutors {
    /** A main executor to execute codes that use the UI */
    val mainExecutor: Executor = MainThreadExecutor()

    /** A background executor to execute long running tasks */
    val backgroundExecutor: Executor = BackgroundExecutor()

    /** Executor that runs a task on the UI thread. */
    private class MainThreadExecutor : Executor {

        private val handler = Handler(Looper.getMainLooper())

        override fun execute(command: Runnable) {
            // Always posts, so the command runs later on the main thread, even when called from
            // it.
            handler.post(command)
        }
    }

    /** Executor that runs a task on a background thread. */
    private class BackgroundExecutor : Executor {

        /**
         * A single thread, so background tasks run one at a time in submission order.
         */
        private val executor: Executor = Executors.newSingleThreadExecutor()

        override fun execute(runnable: Runnable?) {
            executor.execute(runnable)
        }
    }
}

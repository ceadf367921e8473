/*
 * Helpers that let Robolectric tests wait for work done on background threads whose results are
 * posted to the main looper. They also reset process-wide singletons so that each test starts like
 * a newly launched app.
 */
package org.sollavo.beforeandafter.shared

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done] holds, while the repositories' background thread works. */
fun awaitMain(done: () -> Boolean) {
    // Gives up after 5 s, and the check after the loop then fails with "timed out".
    val deadline = System.currentTimeMillis() + 5_000
    while (!done() && System.currentTimeMillis() < deadline) {
        // The sleep lets background threads run between looper passes.
        Thread.sleep(5)
        // Time moves on too, so that frame callbacks such as data-binding passes run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
    }
    check(done()) { "timed out" }
}

/** The one result that [call] hands its callback on the main looper. */
fun <T> await(call: ((T) -> Unit) -> Unit): T {
    val results = mutableListOf<T>()
    call { results.add(it) }
    awaitMain { results.isNotEmpty() }
    // single() throws if the callback ran more than once before the wait ended.
    return results.single()
}

/**
 * Creates the manifest's content providers, as the platform does when the app starts; Robolectric
 * leaves that to the test. WorkManager's and androidx.startup's process-wide instances from an
 * earlier test are dropped first, as a new process would not have them.
 */
fun startProviders() {
    val workManager = Class.forName("androidx.work.impl.WorkManagerImpl")
    listOf("sDelegatedInstance", "sDefaultInstance").forEach {
        // Setting these static fields to null leaves no instance from an earlier test.
        workManager.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
    }
    Class.forName("androidx.startup.AppInitializer").getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    val context = org.robolectric.RuntimeEnvironment.getApplication()
    val info = context.packageManager.getPackageInfo(context.packageName, android.content.pm.PackageManager.GET_PROVIDERS)
    // orEmpty covers a package with no providers. Each provider is set up by its class name under
    // its declared authority.
    info.providers.orEmpty().forEach {
        @Suppress("UNCHECKED_CAST")
        org.robolectric.Robolectric.setupContentProvider(
            Class.forName(it.name) as Class<android.content.ContentProvider>, it.authority
        )
    }
}

/*
 * Stand-in for Firebase Crashlytics, a reporting service that needs a configured Firebase
 * project. Plain: it logs what it is given.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /**
     * Logs only, where Crashlytics queues a non-fatal report for upload.
     */
    public void recordException(Throwable throwable) {
        Log.e("FirebaseCrashlytics", "Recorded exception", throwable);
    }
}

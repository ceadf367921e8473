/*
 * Stand-in for Firebase's app object (the Firebase SDK is not served by the registry and its
 * backend can't be had). It only holds the application context, which FirebaseInitProvider
 * hands it at start as the real SDK's provider does; the local Firestore and Storage stand-ins
 * keep their data beside the app's files.
 */
package com.google.firebase;

import android.content.Context;
import java.io.File;

public final class FirebaseApp {
    private static Context context;

    private FirebaseApp() {
    }

    /**
     * Only keeps the context and returns nothing, where Firebase builds and returns an app from
     * the resource options.
     */
    public static void initializeApp(Context applicationContext) {
        context = applicationContext;
    }

    /** The folder that holds the local backend's data for this app. */
    public static File localBackendDir() {
        if (context == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        return new File(context.getFilesDir().getParentFile(), "firebase-local");
    }
}

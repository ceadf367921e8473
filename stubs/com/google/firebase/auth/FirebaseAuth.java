/*
 * Stand-in for Firebase Auth, a sign-in service that can't be had here. Plain: one local user is
 * always signed in.
 */
package com.google.firebase.auth;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private final FirebaseUser user = new FirebaseUser("local-user");

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /**
     * Never null here; Firebase gives null when nobody is signed in.
     */
    public FirebaseUser getCurrentUser() {
        return user;
    }
}

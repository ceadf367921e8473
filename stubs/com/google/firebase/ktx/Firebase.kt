/* Stand-in for Firebase's Kotlin entry point (see FirebaseApp.java in the parent folder). */
package com.google.firebase.ktx

object Firebase

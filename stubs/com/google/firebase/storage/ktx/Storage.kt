/* Stand-in for Cloud Storage's Kotlin extension (see FirebaseStorage.java in the parent folder). */
package com.google.firebase.storage.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.FirebaseStorage

val Firebase.storage: FirebaseStorage
    get() = FirebaseStorage.getInstance()

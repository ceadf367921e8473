/*
 * Checks and requests runtime permissions for an activity or fragment, then reads the outcome of a
 * request back by its code.
 */
package org.sollavo.beforeandafter.record.camera

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

object PermissionHelper {
    /**
     * Only the first grant result is checked, so for a multi-permission request this reflects just
     * the first permission asked.
     */
    fun isGranted(requestCode: Int, expectedRequestCode: Int, grantResults: IntArray): Boolean {
        return requestCode == expectedRequestCode && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Returns true only when every permission is already held, including when none are passed;
     * otherwise only the missing ones are requested, and false means the answer comes later in the
     * permission result callback.
     */
    fun ensureActivityPermissions(activity: Activity, requestCode: Int, vararg permissions: String): Boolean {
        val denied = mutableListOf<String>()
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission)
            }
        }
        if (denied.size == 0) {
            return true // all granted
        }
        ActivityCompat.requestPermissions(activity, denied.toTypedArray(), requestCode)
        return false
    }

    fun ensureFragmentPermissions(fragment: Fragment, requestCode: Int, vararg permissions: String): Boolean {
        val denied = mutableListOf<String>()
        for (permission in permissions) {
            // Throws if the fragment is not attached, since its context is then null.
            if (ContextCompat.checkSelfPermission(fragment.context!!, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission)
            }
        }
        if (denied.size == 0) {
            return true // all granted
        }
        fragment.requestPermissions(denied.toTypedArray(), requestCode)
        return false
    }
}

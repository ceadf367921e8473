/*
 * Lets a fragment receive a value that a dialog wrote to the backup options entry's
 * SavedStateHandle, such as the "backupType" that RewardDialog stores on its previous entry. One
 * observer on the entry's lifecycle reads the key on each resume. A second observer, on this
 * fragment's view lifecycle, removes the first, so the two are always registered together.
 */
package org.sollavo.beforeandafter.preference.backup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import org.sollavo.beforeandafter.R

/**
 * Delivers a result that a dialog stored under [key] in the backup options entry's
 * saved state, each time that entry resumes, and then clears it.
 */
fun <T> Fragment.onDialogResult(
    key: String,
    onResult: (result: T) -> Unit
) {
    // getBackStackEntry throws IllegalArgumentException unless backupOptionsFragment is on the
    // back stack, so this only works from that destination.
    val navBackStackEntry = findNavController().getBackStackEntry(R.id.backupOptionsFragment)
    // LifecycleRegistry replays events up to the current state, so adding this observer to an
    // entry that is already resumed delivers a waiting result at once.
    val observer = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_RESUME) {
                val savedStateHandle = navBackStackEntry.savedStateHandle
                val result = savedStateHandle.get<T>(key)
                // Removing the key after delivery keeps a later resume from repeating the same
                // result. A missing key or a stored null delivers nothing.
                if (result != null) {
                    onResult(result)
                    savedStateHandle.remove<T>(key)
                }
            }
        }
    }

    // Registered on the entry rather than on this fragment, so delivery follows the entry's own
    // resumes.
    navBackStackEntry.lifecycle.addObserver(observer)

    // The observer is detached when this fragment's view is destroyed, so a recreated view does
    // not stack duplicate observers on the entry. Call this only after the view exists, since
    // viewLifecycleOwner throws before that.
    viewLifecycleOwner.lifecycle.addObserver(
        object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    navBackStackEntry.lifecycle.removeObserver(observer)
                }
            }
        }
    )
}

/*
 * Routes a backup request to one of two one-time events, depending on AdManager.isAdFree. It also
 * checks the tracked restore photos to report whether the last Google Drive restore finished. The
 * screen observes the four LiveData fields. Each field is written only on the main thread, either
 * by the request methods or inside viewModelScope, whose default dispatcher is the main one.
 */
package org.sollavo.beforeandafter.preference.backup

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.sollavo.beforeandafter.shared.restoreimage.RestoreImageRepositoryWithCoroutine
import org.sollavo.beforeandafter.shared.util.AdManager
import org.sollavo.beforeandafter.shared.util.ConsumableValue

/**
 * Turns the backup options into one-time events: a backup asks first through the reward dialog,
 * or straight through the backup dialog when the app is ad-free; a Google Drive restore that
 * left photos behind offers to resume.
 */
class BackupOptionsViewModel(application: Application) : AndroidViewModel(application) {

    private val _interstitialDestination = MutableLiveData<ConsumableValue<BackupDestination>>()
    val interstitialDestination: LiveData<ConsumableValue<BackupDestination>> = _interstitialDestination

    private val _destinationEvent = MutableLiveData<ConsumableValue<BackupDestination>>()
    val destinationEvent: LiveData<ConsumableValue<BackupDestination>> = _destinationEvent

    private val _restoreSucceeded = MutableLiveData<ConsumableValue<Unit>>()
    val restoreSucceeded: LiveData<ConsumableValue<Unit>> = _restoreSucceeded

    private val _restoreFailed = MutableLiveData<ConsumableValue<Unit>>()
    val restoreFailed: LiveData<ConsumableValue<Unit>> = _restoreFailed

    /**
     * Created here rather than passed in, so each view model has its own repository instance.
     */
    private val restoreImageRepository = RestoreImageRepositoryWithCoroutine()

    fun requestGoogleDriveBackup() = request(BackupDestination.GOOGLE_DRIVE)

    fun requestAppServerBackup() = request(BackupDestination.APP_SERVER)

    /**
     * Exactly one event fires per call: for an ad-free user only destinationEvent gets the
     * destination, otherwise only interstitialDestination does.
     */
    private fun request(destination: BackupDestination) {
        if (AdManager.isAdFree(getApplication())) {
            _destinationEvent.value = ConsumableValue(destination)
        } else {
            _interstitialDestination.value = ConsumableValue(destination)
        }
    }

    /** Photos still tracked from an earlier restore mean it was interrupted. */
    fun restoreFromGoogleDrive() {
        // The coroutine runs in viewModelScope, so it is cancelled if the view model is cleared
        // before getRestoreImages returns, and then no event is posted.
        viewModelScope.launch {
            // RestoreTask deletes every row only after the records are written, so any leftover
            // row from a cancelled or failed run leads to restoreFailed.
            if (restoreImageRepository.getRestoreImages().isEmpty()) {
                _restoreSucceeded.value = ConsumableValue(Unit)
            } else {
                _restoreFailed.value = ConsumableValue(Unit)
            }
        }
    }
}

/*
 * Fetches the list of backup statuses from the repository each time the observed lifecycle
 * resumes, so returning to the screen refreshes it. The LiveData stays an empty list until the
 * first fetch finishes.
 */
package org.sollavo.beforeandafter.preference.backup.appserver.backup

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.sollavo.beforeandafter.shared.backup.repository.BackupRepository
import org.sollavo.beforeandafter.shared.data.backup.appserver.model.BackupStatus

class AppServerBackupListViewModel(application: Application) :
    AndroidViewModel(application),
    DefaultLifecycleObserver {
    val backupStatuses: MutableLiveData<List<BackupStatus>> = MutableLiveData(emptyList())

    val repository = BackupRepository()

    override fun onResume(owner: LifecycleOwner) {
        // Runs in viewModelScope, so a fetch that is still pending is cancelled when the view
        // model is cleared.
        viewModelScope.launch {
            backupStatuses.value = repository.getBackUpStatusList()
        }
    }
}

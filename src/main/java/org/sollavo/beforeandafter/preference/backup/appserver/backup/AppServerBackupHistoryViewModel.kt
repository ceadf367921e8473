/*
 * Loads the history entries of one backup from the repository each time the observed lifecycle
 * resumes. It publishes them through LiveData that holds an empty list until the first load
 * finishes.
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
import org.sollavo.beforeandafter.shared.data.backup.appserver.model.BackupHistory

class AppServerBackupHistoryViewModel(application: Application) :
    AndroidViewModel(application),
    DefaultLifecycleObserver {
    /**
     * Set by the fragment before this object starts observing its lifecycle; reading it earlier
     * throws.
     */
    lateinit var backupId: String
    private val repository: BackupRepository = BackupRepository()
    val backupHistory: MutableLiveData<List<BackupHistory>> = MutableLiveData(emptyList())

    override fun onResume(owner: LifecycleOwner) {
        viewModelScope.launch {
            backupHistory.value = repository.getHistory(backupId)
        }
    }
}

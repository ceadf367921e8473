/*
 * Builds the navigation actions that leave the backup options screen, which the fragment passes to
 * navigate. The two dialog actions carry a single "backupType" string in their argument bundle.
 * The rest carry only an action id and no arguments.
 */
package org.sollavo.beforeandafter.preference.backup

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import org.sollavo.beforeandafter.R

/**
 * The private constructor leaves the companion functions as the only way to get directions.
 */
class BackupOptionsFragmentDirections private constructor() {
  /**
   * A data class, so two instances with the same backupType compare equal.
   */
  private data class ActionBackupOptionsFragmentToRewardDialog2(
    public val backupType: String = "google_drive"
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_backupOptionsFragment_to_rewardDialog2

    /**
     * A fresh Bundle is built on each call, so a caller that changes it does not affect later
     * calls.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("backupType", this.backupType)
      return result
    }
  }

  private data class ActionBackupOptionsFragmentToBackupDialog4(
    public val backupType: String = "google_drive"
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_backupOptionsFragment_to_backupDialog4

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("backupType", this.backupType)
      return result
    }
  }

  companion object {
    /**
     * Callers that omit backupType send "google_drive", but the fragment always passes a
     * destination name instead.
     */
    public fun toRewardDialog(backupType: String = "google_drive"): NavDirections =
        ActionBackupOptionsFragmentToRewardDialog2(backupType)

    public fun toBackupDialog(backupType: String = "google_drive"): NavDirections =
        ActionBackupOptionsFragmentToBackupDialog4(backupType)

    /**
     * These return ActionOnlyNavDirections, which hold just the action id and give an empty
     * argument bundle.
     */
    public fun toAppServerBackup(): NavDirections =
        ActionOnlyNavDirections(R.id.action_backupOptionsFragment_to_appServerBackupFragment2)

    public fun toBackup(): NavDirections = ActionOnlyNavDirections(R.id.action_backupOptionsFragment_to_backupFragment)

    public fun toAppServerRestore(): NavDirections =
        ActionOnlyNavDirections(R.id.action_backupOptionsFragment_to_appServerRestoreFragment)

    public fun toRestore(): NavDirections =
        ActionOnlyNavDirections(R.id.action_backupOptionsFragment_to_restoreFragment)

    public fun toRestoreDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_backupOptionsFragment_to_restoreDialog)

    public fun toRestoreResume(): NavDirections =
        ActionOnlyNavDirections(R.id.action_backupOptionsFragment_to_restoreResumeDialog)
  }
}

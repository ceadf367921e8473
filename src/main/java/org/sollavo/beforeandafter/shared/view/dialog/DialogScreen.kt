package org.sollavo.beforeandafter.shared.view.dialog

import dagger.android.support.DaggerDialogFragment

/**
 * The dialog that DialogScreenFactory creates and MainActivity holds; no screen shows it yet.
 */
class DialogScreen : DaggerDialogFragment()

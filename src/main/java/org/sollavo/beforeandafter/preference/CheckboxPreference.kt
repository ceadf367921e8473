/*
 * A switch row: title and description resources, state, change callback.
 */
package org.sollavo.beforeandafter.preference

class CheckboxPreference(
    var titleRes: Int,
    val descriptionRes: Int,
    var checked: Boolean,
    val action: (Boolean) -> Unit
) : PreferenceItem

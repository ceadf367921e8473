/*
 * Each settings row kind below is a separate type; the adapter chooses how to draw a row by
 * checking its type.
 */
package org.sollavo.beforeandafter.preference

/** A row of the settings list; PreferenceAdapter draws each kind. */
interface PreferenceItem

/** A row that does [action] when tapped. */
class SummaryPreference(val title: String, val summary: String, val action: () -> Unit) : PreferenceItem

class SectionHeaderPreference(val title: String) : PreferenceItem

class SectionFooterPreference(val text: String) : PreferenceItem

/*
 * Builds the list of dashboard sections that can be toggled and sends it to the attached view. It
 * then sends the positions of items whose stored hide flag is false. Each onResult reattaches the
 * view and rebuilds the list, and onComplete detaches the view. applySelection writes the hide
 * flag for every item. context must be assigned before onResult or applySelection, because both
 * read or write preferences through it.
 */
package org.sollavo.beforeandafter.preference.dashboard

import android.content.Context
import org.sollavo.beforeandafter.R
import org.sollavo.beforeandafter.shared.text.getBoolean
import org.sollavo.beforeandafter.shared.util.Preferences
import org.sollavo.beforeandafter.shared.util.Preferences.PreferenceKeys

internal class DashboardPresenterImpl : DashboardPresenter {
    /**
     * This is nullable so that calls to the view after onComplete do nothing.
     */
    private var view: DashboardView? = null
    /**
     * The order of this list defines the indices shared with the view and with applySelection, so
     * an index only has meaning against the latest loadItems.
     */
    private val items: MutableList<DashboardItem> = mutableListOf()
    lateinit var context: Context

    private fun loadItems() {
        // The list is cleared first so that repeated onResult calls do not append duplicates.
        items.clear()

        // One resource flag sets the default for both body fat items.
        val defaultHidden =
            context.getBoolean(R.bool.is_dashboard_body_fat_default_hidden)

        items.addAll(
            listOf(
                DashboardItem(
                    PreferenceKeys.HIDE_WEIGHT_PROGRESS,
                    R.string.progress_title,
                    false
                ),
                DashboardItem(
                    PreferenceKeys.HIDE_WEIGHT_TENDENCY,
                    R.string.weight_tendency_title,
                    false
                ),
                DashboardItem(
                    PreferenceKeys.HIDE_BMI,
                    R.string.bmi_title,
                    false
                ),
                DashboardItem(
                    PreferenceKeys.HIDE_BODY_FAT_PROGRESS,
                    R.string.body_fat_progress_title,
                    defaultHidden
                ),
                DashboardItem(
                    PreferenceKeys.HIDE_BODY_FAT_TENDENCY,
                    R.string.body_fat_tendency_title,
                    defaultHidden
                ),
            )
        )

        // The ten photo summaries are appended only when this resource flag is true, which gives 5
        // or 15 items; their indices start at 5.
        if (context.getBoolean(R.bool.is_dashboard_photo_visible)) {
            items.addAll(
                listOf(
                    DashboardItem(
                        PreferenceKeys.HIDE_FRONT_PHOTO_SUMMARY_BY_WEIGHT,
                        R.string.front_photo_summary_by_weight_title,
                        false
                    ),
                    DashboardItem(
                        PreferenceKeys.HIDE_SIDE_PHOTO_SUMMARY_BY_WEIGHT,
                        R.string.side_photo_summary_by_weight_title,
                        false
                    ),
                    DashboardItem(
                        PreferenceKeys.HIDE_OTHER1_PHOTO_SUMMARY_BY_WEIGHT,
                        R.string.other1_photo_summary_by_weight_title,
                        true
                    ),
                    DashboardItem(
                        PreferenceKeys.HIDE_OTHER2_PHOTO_SUMMARY_BY_WEIGHT,
                        R.string.other2_photo_summary_by_weight_title,
                        true
                    ),
                    DashboardItem(
                        PreferenceKeys.HIDE_OTHER3_PHOTO_SUMMARY_BY_WEIGHT,
                        R.string.other3_photo_summary_by_weight_title,
                        true
                    ),
                    DashboardItem(
                        PreferenceKeys.HIDE_FRONT_PHOTO_SUMMARY_BY_BODY_FAT,
                        R.string.front_photo_summary_by_rate_title,
                        true
                    ),
                    DashboardItem(
                        PreferenceKeys.HIDE_SIDE_PHOTO_SUMMARY_BY_BODY_FAT,
                        R.string.side_photo_summary_by_rate_title,
                        true
                    ),
                    DashboardItem(
                        PreferenceKeys.HIDE_OTHER1_PHOTO_SUMMARY_BY_BODY_FAT,
                        R.string.other1_photo_summary_by_rate_title,
                        true
                    ),
                    DashboardItem(
                        PreferenceKeys.HIDE_OTHER2_PHOTO_SUMMARY_BY_BODY_FAT,
                        R.string.other2_photo_summary_by_rate_title,
                        true
                    ),
                    DashboardItem(
                        PreferenceKeys.HIDE_OTHER3_PHOTO_SUMMARY_BY_BODY_FAT,
                        R.string.other3_photo_summary_by_rate_title,
                        true
                    )
                )
            )
        }

        view?.showItems(items)
    }

    private fun pushHiddenIndices() {
        // Keeps the positions whose stored hide flag is false, falling back to each item's
        // defaultHidden when nothing is stored. For example, with no stored flags, body fat hidden
        // by default and photos shown, the result is [0, 1, 2, 5, 6].
        val hiddenIndices = items
            .withIndex()
            .filter { (_, v) ->
                !Preferences.getBoolean(context, v.sharedPreferencesKey, v.defaultHidden)
            }.map { v ->
                v.index
            }

        view?.showHiddenIndices(hiddenIndices)
    }

    override fun onComplete() {
        view = null
    }

    override fun onResult(view: DashboardView) {
        // The view is assigned before loading so that loadItems and pushHiddenIndices can reach
        // it.
        this.view = view
        loadItems()
        pushHiddenIndices()
    }

    override fun applySelection(selectedIndices: List<Int>) {
        // A flag is written for every item, including unchanged ones. For example, selectedIndices
        // [0, 2] stores false for items 0 and 2 and true for every other item. Indices beyond the
        // list match nothing, and an empty list writes nothing.
        items.forEachIndexed { i, v ->
            Preferences.setBoolean(context, v.sharedPreferencesKey, !(i in selectedIndices))
        }
    }
}

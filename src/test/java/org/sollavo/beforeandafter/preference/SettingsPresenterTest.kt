/*
 * Checks the settings presenters against shared Preferences. Unit choices, goal weight and height
 * are saved in kilograms and centimetres and shown in the chosen units. Dashboard cards the user
 * hides stay hidden. The goal and height presenters follow a later change of units without any
 * value being saved again.
 */
package org.sollavo.beforeandafter.preference

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.sollavo.beforeandafter.preference.dashboard.DashboardPresenterFactory
import org.sollavo.beforeandafter.preference.dashboard.DashboardItem
import org.sollavo.beforeandafter.preference.dashboard.DashboardView
import org.sollavo.beforeandafter.preference.editgoal.EditGoalPresenterFactory
import org.sollavo.beforeandafter.preference.editscale.EditScalePresenterFactory
import org.sollavo.beforeandafter.preference.height.HeightPresenterFactory
import org.sollavo.beforeandafter.shared.util.HeightUnit
import org.sollavo.beforeandafter.shared.util.Preferences
import org.sollavo.beforeandafter.shared.util.Preferences.PreferenceKeys
import org.sollavo.beforeandafter.shared.util.WeightUnit

@RunWith(RobolectricTestRunner::class)
class SettingsPresenterTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun goalAndHeightAreStoredInKgAndCmAndShownInTheChosenUnits() {
        val scale = EditScalePresenterFactory.create { context }.get()
        scale.saveUnits(WeightUnit.LB, HeightUnit.IN)
        // LB is stored as 1 for the weight unit, and saving units also sets the
        // initial-settings-done flag.
        assertEquals(1, Preferences.getInt(context, PreferenceKeys.WEIGHT_UNIT))
        assertEquals(HeightUnit.IN, scale.heightUnit())
        assertTrue(Preferences.getBoolean(context, PreferenceKeys.INITIAL_SETTINGS_DONE))

        val goal = EditGoalPresenterFactory.create { context }.get()
        goal.saveGoalWeight(154.32f)
        // 154.32 lb is stored as 70 kg and read back in pounds while the unit is LB.
        assertEquals(70f, Preferences.getFloat(context, PreferenceKeys.GOAL_WEIGHT), 0.01f)
        assertEquals(154.32f, goal.goalWeight(), 0.01f)
        assertEquals("lb", goal.unitLabel())

        val height = HeightPresenterFactory.create { context }.get()
        height.saveHeight(66.93f)
        // 66.93 in is stored as 170 cm.
        assertEquals(170f, Preferences.getFloat(context, PreferenceKeys.HEIGHT), 0.01f)
        assertEquals("in", height.unitLabel())

        // Switching back to kg and cm turns the same stored values straight into 70 and 170, with
        // nothing saved again.
        scale.saveUnits(WeightUnit.KG, HeightUnit.CM)
        assertEquals(70f, goal.goalWeight(), 0.01f)
        assertEquals(170f, height.height(), 0.01f)
    }

    /**
     * Keeps the last items and hidden indices that the dashboard presenter sent.
     */
    private class CardsView : DashboardView {
        var items: List<DashboardItem> = emptyList()
        var shown: List<Int> = emptyList()
        override fun showItems(items: List<DashboardItem>) { this.items = items }
        override fun showHiddenIndices(indices: List<Int>) { shown = indices }
    }

    @Test
    fun aHiddenDashboardCardStaysHidden() {
        val presenter = DashboardPresenterFactory.create { context }.get()
        val view = CardsView()
        presenter.onResult(view)
        // With nothing stored, the other photo summaries and all by-body-fat ones start hidden.
        assertEquals(listOf(0, 1, 2, 3, 4, 5, 6), view.shown)

        // The BMI card's index is looked up by its preference key rather than written in. The last
        // check shows it sits at 2.
        val bmi = view.items.indexOfFirst { it.sharedPreferencesKey == PreferenceKeys.HIDE_BMI }
        presenter.applySelection(view.shown - bmi)
        assertTrue(Preferences.getBoolean(context, PreferenceKeys.HIDE_BMI))

        // A fresh onResult reads the stored flags again, so this list comes from Preferences and
        // not from the view's earlier state.
        presenter.onResult(view)
        assertEquals(listOf(0, 1, 3, 4, 5, 6), view.shown)
    }
}

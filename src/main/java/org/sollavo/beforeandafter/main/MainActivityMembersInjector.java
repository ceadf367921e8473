/*
 * Fills four MainActivity fields, a dialog fragment, two screens and the view model, with one
 * static setter each; none checks for null or for a field already set.
 */
package org.sollavo.beforeandafter.main;

import org.sollavo.beforeandafter.alarm.AlarmSettingDialogFragment;
import org.sollavo.beforeandafter.shared.view.dialog.DialogScreen;
import org.sollavo.beforeandafter.shared.view.screen.MainScreen;

/**
 * Assigns each injected dependency straight to its MainActivity field.
 */
public final class MainActivityMembersInjector {
    /**
     * The activity keeps the exact fragment object passed in; a repeated call replaces the earlier
     * one.
     */
    public static void injectAlarmSettingDialogFragment(MainActivity instance, AlarmSettingDialogFragment alarmSettingDialogFragment) {
        instance.alarmSettingDialogFragment = alarmSettingDialogFragment;
    }

    public static void injectMainScreen(MainActivity instance, MainScreen mainScreen) {
        instance.mainScreen = mainScreen;
    }

    public static void injectMainViewModel(MainActivity instance, MainViewModel mainViewModel) {
        instance.mainViewModel = mainViewModel;
    }

    public static void injectDialogScreen(MainActivity instance, DialogScreen dialogScreen) {
        instance.dialogScreen = dialogScreen;
    }
}

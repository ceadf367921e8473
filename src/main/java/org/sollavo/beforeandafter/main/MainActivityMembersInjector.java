package org.sollavo.beforeandafter.main;

import org.sollavo.beforeandafter.alarm.AlarmSettingDialogFragment;
import org.sollavo.beforeandafter.shared.view.dialog.DialogScreen;
import org.sollavo.beforeandafter.shared.view.screen.MainScreen;

/**
 * Assigns each injected dependency straight to its MainActivity field; parameter names do not
 * match the field names.
 */
public final class MainActivityMembersInjector {
    public static void inject_navigator(MainActivity instance, AlarmSettingDialogFragment _navigator) {
        instance.alarmSettingDialogFragment = _navigator;
    }

    public static void inject_viewFactory(MainActivity instance, MainScreen _viewFactory) {
        instance.mainScreen = _viewFactory;
    }

    public static void inject_presenter(MainActivity instance, MainViewModel _presenter) {
        instance.mainViewModel = _presenter;
    }

    public static void inject_adapterFactory(MainActivity instance, DialogScreen _adapterFactory) {
        instance.dialogScreen = _adapterFactory;
    }
}

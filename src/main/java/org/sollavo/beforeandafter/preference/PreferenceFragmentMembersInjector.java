package org.sollavo.beforeandafter.preference;

import org.sollavo.beforeandafter.shared.restoreimage.RestoreImageRepository;
import org.sollavo.beforeandafter.shared.util.BugReportMailer;

/**
 * Assigns injected helpers straight to PreferenceFragment fields; parameter names differ from the
 * field names.
 */
public final class PreferenceFragmentMembersInjector {
    public static void injectPreferenceHelper(PreferenceFragment instance, BugReportMailer preferenceHelper) {
        instance.bugReportMailer = preferenceHelper;
    }

    public static void injectRepository(PreferenceFragment instance, RestoreImageRepository repository) {
        instance.restoreImageRepository = repository;
    }
}

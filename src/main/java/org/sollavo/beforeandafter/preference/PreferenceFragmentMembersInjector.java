/*
 * Hands PreferenceFragment its bug report mailer and restore image repository by plain field
 * assignment, one setter per field.
 */
package org.sollavo.beforeandafter.preference;

import org.sollavo.beforeandafter.shared.restoreimage.RestoreImageRepository;
import org.sollavo.beforeandafter.shared.util.BugReportMailer;

/**
 * Assigns injected helpers straight to PreferenceFragment fields.
 */
public final class PreferenceFragmentMembersInjector {
    public static void injectBugReportMailer(PreferenceFragment instance, BugReportMailer bugReportMailer) {
        instance.bugReportMailer = bugReportMailer;
    }

    /**
     * The parameter name differs from the field it fills: the value lands in
     * restoreImageRepository.
     */
    public static void injectRepository(PreferenceFragment instance, RestoreImageRepository repository) {
        instance.restoreImageRepository = repository;
    }
}

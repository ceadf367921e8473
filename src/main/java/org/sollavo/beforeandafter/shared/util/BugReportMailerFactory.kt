/*
 * Returns a fresh BugReportMailer from each createMailer call.
 */
package org.sollavo.beforeandafter.shared.util

class BugReportMailerFactory {

    fun createMailer(): BugReportMailer {
        return BugReportMailer()
    }
}

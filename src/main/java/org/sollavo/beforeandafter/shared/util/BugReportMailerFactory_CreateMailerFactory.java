/*
 * Exposes BugReportMailerFactory.createMailer as a Dagger Factory of BugReportMailer. get() simply
 * delegates to the static provide, so code holding only the module can obtain a mailer without an
 * instance of this class, under the same null check.
 */
package org.sollavo.beforeandafter.shared.util;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BugReportMailerFactory_CreateMailerFactory implements Factory<BugReportMailer> {
  private final BugReportMailerFactory module;

  public BugReportMailerFactory_CreateMailerFactory(BugReportMailerFactory module) {
    this.module = module;
  }

  public static BugReportMailerFactory_CreateMailerFactory create(BugReportMailerFactory module) {
    return new BugReportMailerFactory_CreateMailerFactory(module);
  }

  /**
   * Every call, including each get(), asks the module to create a mailer again; nothing is cached
   * here.
   */
  public static BugReportMailer provide(BugReportMailerFactory module) {
    // A null mailer throws instead of being returned.
    return Preconditions.checkNotNull(module.createMailer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BugReportMailer get() {
    return provide(module);
  }
}

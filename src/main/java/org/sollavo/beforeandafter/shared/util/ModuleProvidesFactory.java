package org.sollavo.beforeandafter.shared.util;

public final class ModuleProvidesFactory implements e.a.c_2<BugReportMailer> {
  private final BugReportMailerFactory module;

  public ModuleProvidesFactory(BugReportMailerFactory module) {
    this.module = module;
  }

  public static ModuleProvidesFactory create(BugReportMailerFactory module) {
    return new ModuleProvidesFactory(module);
  }

  /**
   * Every call, including each get(), asks the module to create a mailer again; nothing is cached
   * here.
   */
  public static BugReportMailer provide(BugReportMailerFactory module) {
    return e.a.e_2.e(module.createMailer());
  }

  @Override
  public BugReportMailer get() {
    return provide(module);
  }
}

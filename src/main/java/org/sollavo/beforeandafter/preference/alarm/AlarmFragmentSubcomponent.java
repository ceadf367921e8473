/*
 * Dagger Android injector for AlarmFragment, with a nested factory type that creates it.
 */
package org.sollavo.beforeandafter.preference.alarm;

public interface AlarmFragmentSubcomponent extends dagger.android.AndroidInjector<AlarmFragment> {
  interface Factory extends dagger.android.AndroidInjector.Factory<AlarmFragment> {}
}

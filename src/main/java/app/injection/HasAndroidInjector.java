/*
 * Extends Dagger's HasAndroidInjector and redeclares androidInjector with an Object type argument.
 */
package app.injection;

import dagger.android.AndroidInjector;

public interface HasAndroidInjector extends dagger.android.HasAndroidInjector {
  AndroidInjector<Object> androidInjector();
}

/*
 * Creates the injector for the SyvarelMessagingService: after the type check, each create call
 * returns a new SyvarelMessagingServiceInjector bound to the shared app component.
 */
package app.inject;

import dagger.android.AndroidInjector;

import jp.co.syvarel.push.SyvarelMessagingService;

public final class MessagingServiceInjectorFactory implements AndroidInjector.Factory {
  public final AppInjectorComponent appComponent;

  public MessagingServiceInjectorFactory(AppInjectorComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public final AndroidInjector<?> create(Object s) {
    // Rejects a null or mismatched instance.
    ((SyvarelMessagingService) s).getClass();
    return new SyvarelMessagingServiceInjector(appComponent);
  }
}

/*
 * Fills a LoginFragment's injected fields. Its Android injector comes from the PaymentComponent's
 * activityInjector, and navigation and analytics are fetched from the app component's providers
 * when inject runs. Unlike InfoFragmentInjector, it sets no view-model factory on the fragment.
 */
package app.inject;

import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.android.AndroidInjector;
import jp.co.syvarel.payment.ui.LoginFragment;

public final class LoginFragmentInjector implements AndroidInjector<LoginFragment> {

  public final AppInjectorComponent appComponent;
  public final PaymentComponent dependencies;

  public LoginFragmentInjector(AppInjectorComponent app, PaymentComponent dependencies) {
    this.appComponent = app;
    this.dependencies = dependencies;
  }

  @Override public final void inject(LoginFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, dependencies.activityInjector());
    // result is not used
    dependencies.supportFragmentInjector();
    instance.navigation = appComponent.navigator.get();
    instance.analytics = appComponent.analytics.get();
  }
}

/*
 * Injects a TPointEulaFragment: the payment component supplies both its dispatching injector and
 * its ViewModel factory, and the app component supplies moduleNavigation.
 */
package app.inject;

import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.android.AndroidInjector;
import jp.co.syvarel.payment.ui.points.TPointEulaFragment;

public final class TPointEulaInjector implements AndroidInjector {

    public final AppInjectorComponent component;
    public final PaymentComponent tPointEulaSubcomponent;

    public TPointEulaInjector(AppInjectorComponent component, PaymentComponent tPointEulaSubcomponent) {
        this.component = component;
        this.tPointEulaSubcomponent = tPointEulaSubcomponent;
    }

    @Override
    public void inject(Object instance) {
        TPointEulaFragment target = (TPointEulaFragment) instance;
        DaggerFragment_MembersInjector.injectAndroidInjector(target, tPointEulaSubcomponent.activityInjector());
        // viewModelFactory receives whatever supportFragmentInjector() returns on the payment
        // component, fetched again on each inject.
        target.viewModelFactory = tPointEulaSubcomponent.supportFragmentInjector();
        target.moduleNavigation = component.navigation.get();
    }
}

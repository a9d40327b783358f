/*
 * Fills a CreditCardEditFragment from two scopes: the Android injector and viewModelFactory come
 * from the ActivitySubcomponent holder, while analytics comes from the app-level component's
 * analyticsReceiver.
 */
package app.inject;

import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.android.AndroidInjector;
import jp.co.syvarel.payment.ui.CreditCardEditFragment;

public final class CreditCardEditInjector implements AndroidInjector<CreditCardEditFragment> {

    public final AppInjectorComponent component;
    public final ActivitySubcomponent holder;

    public CreditCardEditInjector(AppInjectorComponent component,
            ActivitySubcomponent holder) {
        this.component = component;
        this.holder = holder;
    }

    @Override
    public void inject(final CreditCardEditFragment instance) {

        final AppInjectorComponent component = this.component;
        final ActivitySubcomponent holder = this.holder;

        DaggerFragment_MembersInjector.injectAndroidInjector(instance, holder.activityInjector());
        instance.viewModelFactory = ActivitySubcomponent.fragmentInjector(holder);
        // get() runs on every inject, so each fragment receives whatever the analyticsReceiver
        // provider yields at that moment.
        instance.analytics = component.analyticsReceiver.get();
    }
}

/*
 * Injects an InformationDetailActivity entirely from the app-level component: the Android injector
 * comes from component.activityInjector() and navigation from the navigator provider, both fetched
 * anew each time inject runs.
 */
package app.inject;

import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.AndroidInjector;
import jp.co.syvarel.account.ui.InformationDetailActivity;

public final class InformationDetailInjector implements AndroidInjector<InformationDetailActivity> {

    public final AppInjectorComponent component;

    public InformationDetailInjector(AppInjectorComponent component) {
        this.component = component;
    }

    @Override
    public void inject(final InformationDetailActivity instance) {

        final AppInjectorComponent component = this.component;

        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, component.activityInjector());
        instance.navigation = component.navigator.get();
    }
}

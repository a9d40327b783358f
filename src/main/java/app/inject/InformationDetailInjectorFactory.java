/*
 * Returns a new InformationDetailInjector sharing this factory's app component for every activity
 * passed to create; instance.getClass() makes a null activity throw NullPointerException before
 * anything is built.
 */
package app.inject;

import dagger.android.AndroidInjector;
import jp.co.syvarel.account.ui.InformationDetailActivity;

public final class InformationDetailInjectorFactory implements
        AndroidInjector.Factory<InformationDetailActivity> {

    public final AppInjectorComponent component;

    public InformationDetailInjectorFactory(AppInjectorComponent component) {
        this.component = component;
    }

    @Override
    @SuppressWarnings("unchecked")
    public AndroidInjector<InformationDetailActivity> create(final InformationDetailActivity instance) {
        instance.getClass();
        return new InformationDetailInjector(component);
    }
}

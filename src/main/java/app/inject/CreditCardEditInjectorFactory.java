/*
 * Hands each CreditCardEditFragment a new CreditCardEditInjector that shares this factory's app
 * component and ActivitySubcomponent; the instance.getClass() call makes a null fragment throw
 * NullPointerException before any injector is created.
 */
package app.inject;

import dagger.android.AndroidInjector;
import jp.co.syvarel.payment.ui.CreditCardEditFragment;

public final class CreditCardEditInjectorFactory implements
        AndroidInjector.Factory<CreditCardEditFragment> {

    public final AppInjectorComponent component;
    public final ActivitySubcomponent holder;

    public CreditCardEditInjectorFactory(AppInjectorComponent component,
            ActivitySubcomponent holder) {
        this.component = component;
        this.holder = holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public AndroidInjector<CreditCardEditFragment> create(final CreditCardEditFragment instance) {
        instance.getClass();
        return new CreditCardEditInjector(component, holder);
    }
}

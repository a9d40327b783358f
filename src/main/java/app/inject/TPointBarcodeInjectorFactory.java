/*
 * Returns a new injector built from the app component for each activity passed to create; the
 * instance.getClass() call makes a null activity throw NullPointerException before that injector
 * is made.
 */
package app.inject;

import dagger.android.AndroidInjector;
import jp.co.syvarel.point.card.ui.TPointBarcodeActivity;

public final class TPointBarcodeInjectorFactory implements AndroidInjector.Factory<TPointBarcodeActivity> {

    public final AppInjectorComponent component;

    public TPointBarcodeInjectorFactory(AppInjectorComponent component) {
        this.component = component;
    }

    @Override
    @SuppressWarnings("unchecked")
    public AndroidInjector<TPointBarcodeActivity> create(final TPointBarcodeActivity instance) {
        instance.getClass();
        return new TPointBarcodeInjector(component);
    }
}

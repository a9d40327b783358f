/*
 * Returns a new TPointInjector for each activity, so each activity gets its own set of ViewModel
 * providers; a null activity throws NullPointerException at instance.getClass().
 */
package app.inject;

import dagger.android.AndroidInjector;
import jp.co.syvarel.point.card.ui.TPointActivity;

public final class TPointInjectorFactory implements AndroidInjector.Factory<TPointActivity> {

    public final AppInjectorComponent component;

    public TPointInjectorFactory(AppInjectorComponent component) {
        this.component = component;
    }

    @Override
    @SuppressWarnings("unchecked")
    public AndroidInjector<TPointActivity> create(final TPointActivity instance) {
        instance.getClass();
        return new TPointInjector(component);
    }
}

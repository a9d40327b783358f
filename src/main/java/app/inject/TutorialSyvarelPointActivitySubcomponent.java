package app.inject;

import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.AndroidInjector;
import jp.co.syvarel.tutorial.ui.skylarkpoint.TutorialSyvarelPointActivity;

/**
 * Injector for TutorialSyvarelPointActivity. It sets only the dispatcher and navigator, with no
 * view model factory.
 */
public final class TutorialSyvarelPointActivitySubcomponent implements AndroidInjector {
    public final AppInjectorComponent appComponent;

    public TutorialSyvarelPointActivitySubcomponent(final AppInjectorComponent appComponent) {
        this.appComponent = appComponent;
    }

    /**
     * Any type other than TutorialSyvarelPointActivity fails the cast before a field is written.
     */
    @Override
    public final void inject(final Object instance) {
        final TutorialSyvarelPointActivity activity = (TutorialSyvarelPointActivity) instance;
        AppInjectorComponent component = appComponent;
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, component.activityInjector());
        activity.navigation = component.navigatorProvider.get();
    }
}

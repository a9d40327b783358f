package app.inject;

import dagger.android.AndroidInjector;
import jp.co.syvarel.tutorial.ui.skylarkpoint.TutorialSyvarelPointActivity;

/**
 * Creates a fresh injector for each TutorialSyvarelPointActivity.
 */
public final class TutorialSyvarelPointActivitySubcomponentFactory implements AndroidInjector.Factory {
    public final AppInjectorComponent appComponent;

    public TutorialSyvarelPointActivitySubcomponentFactory(final AppInjectorComponent appComponent) {
        this.appComponent = appComponent;
    }

    /**
     * Rejects null and any type but TutorialSyvarelPointActivity. The activity is not otherwise
     * used.
     */
    @Override
    public final AndroidInjector create(final Object activity) {
        ((TutorialSyvarelPointActivity) activity).getClass();
        return new TutorialSyvarelPointActivitySubcomponent(appComponent);
    }
}

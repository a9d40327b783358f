/*
 * Injects an AccountFragment from two sources: the fragment-level subcomponent supplies its
 * dispatching injector, web view client and both ViewModel providers, and the app component
 * supplies navigation, config, analytics and the account store. Each call to inject builds a fresh
 * ViewModelFactory over the same two subcomponent providers.
 */
package app.inject;

import dagger.android.support.DaggerFragment_MembersInjector;
import account.ui.AccountViewModel;
import app.di.ViewModelFactory;
import app.orderly.TakeoutViewModel;
import dagger.android.AndroidInjector;
import jp.co.syvarel.account.ui.AccountFragment;
import com.google.common.collect.ImmutableMap;

public final class AccountFragmentInjector implements AndroidInjector {

    public final AppInjectorComponent component;
    public final WebOrthodoxViewComponent accountSubcomponent;

    public AccountFragmentInjector(AppInjectorComponent component, WebOrthodoxViewComponent accountSubcomponent) {
        this.component = component;
        this.accountSubcomponent = accountSubcomponent;
    }

    @Override
    public void inject(Object instance) {
        AccountFragment target = (AccountFragment) instance;
        DaggerFragment_MembersInjector.injectAndroidInjector(target, accountSubcomponent.activityInjector());
        // This factory can resolve only these two ViewModel classes; any other ViewModel class has
        // no entry in it.
        target.viewModelFactory = new ViewModelFactory(
                ImmutableMap.of(TakeoutViewModel.class, accountSubcomponent.orthodoxPresenter,
                        AccountViewModel.class, accountSubcomponent.dispatcher)
        );
        target.webViewClient = accountSubcomponent.createWebViewPresenter();
        target.navigation = component.navigation.get();
        target.apiConstact = component.configSource.get();
        target.analytics = component.analytics.get();
        target.preference = component.accountStore.get();
    }
}

package app.inject;

import account.ui.AccountViewModel;
import app.di.ViewModelFactory;
import app.orderly.AccountOrderlyViewModel;
import dagger.android.AndroidInjector;
import jp.co.syvarel.account.ui.AccountFragment;
import q9.n_2;

public final class AccountFragmentInjector implements AndroidInjector {

    public final AppComponent component;
    public final WebOrthodoxViewComponent accountSubcomponent;

    public AccountFragmentInjector(AppComponent component, WebOrthodoxViewComponent accountSubcomponent) {
        this.component = component;
        this.accountSubcomponent = accountSubcomponent;
    }

    @Override
    public void inject(Object instance) {
        AccountFragment target = (AccountFragment) instance;
        target.childFragmentInjector = accountSubcomponent.activityInjector();
        // A two-entry factory built per injection: AccountOrderlyViewModel from orthodoxPresenter,
        // AccountViewModel from dispatcher. No other view model can be created through it.
        target.viewModelFactory = new ViewModelFactory(
                n_2.k(AccountOrderlyViewModel.class, accountSubcomponent.orthodoxPresenter,
                        AccountViewModel.class, accountSubcomponent.dispatcher)
        );
        // createWebViewPresenter() is called on every inject() and is not cached here.
        target.presenter = accountSubcomponent.createWebViewPresenter();
        target.navigation = component.navigation.get();
        target.configSource = component.configSource.get();
        target.analytics = component.analytics.get();
        target.accountStore = component.accountStore.get();
    }
}

/*
 * Builds a new preference object on each get() call, choosing the class by index and feeding it
 * the single dependency from provider.
 */
package app.prefs;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
import util.FragmentUtils;

/**
 * The preference bindings of the graph's FragmentUtils module. The provider yields the Context,
 * except for index 2 (the session credentials), which reads the account store.
 */
public final class PreferenceProvider implements Factory {
    public final int index;
    public final FragmentUtils module;
    public final Provider provider;

    public PreferenceProvider(FragmentUtils module, Provider provider, int index) {
        this.index = index;
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // The cast on provider.get() must match the index: 0, 1, 3 and the default expect a
        // Context and 2 an AccountStore, otherwise a ClassCastException is thrown.
        switch (index) {
            case 0:
                return new AccountPreferences((Context) provider.get());
            case 1:
                return new AppPreferences((Context) provider.get());
            case 2:
                return new SessionCredentialsImpl((AccountStore) provider.get());
            case 3:
                // The manual-scan settings get their own app-private preferences file.
                return new ManualScanSettings.ManualScanSettingsImpl(((Context) provider.get())
                        .getSharedPreferences("sky-visit-manual-scan", Context.MODE_PRIVATE));
            default:
                // Any index outside 0-3, negative ones included, lands here, so no index is
                // rejected.
                return new StringPreferences((Context) provider.get());
        }
    }
}

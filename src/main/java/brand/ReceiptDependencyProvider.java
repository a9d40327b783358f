/*
 * A dagger Factory that builds the receipt repository on each get() from six providers. Each
 * provider's result is cast to the matching constructor parameter type, in order. No built
 * instance is kept, so two get() calls return two repositories.
 */
package brand;

import android.content.Context;

import app.analytics.Analytics;
import app.api.ReceiptApi;
import app.crashlytics.CrashlyticsLogging;
import dagger.internal.Factory;
import firebase.remoteconfig.RemoteConfigDataSource;
import infra.ReceiptRepository;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

/**
 * Builds the receipt repository from the Context, the receipt API, analytics, remote config,
 * crash logging and the IO coroutine scope. Each get() builds a new repository.
 */
public final class ReceiptDependencyProvider implements Factory {
    public final int index;
    public final Provider contextProvider;
    public final Provider apiProvider;
    public final Provider analyticsProvider;
    public final Provider remoteConfigProvider;
    public final Provider crashlyticsProvider;
    public final Provider scopeProvider;

    public ReceiptDependencyProvider(Provider contextProvider, Provider apiProvider, Provider analyticsProvider,
            Provider remoteConfigProvider, Provider crashlyticsProvider, Provider scopeProvider, int index) {
        this.index = index;
        this.contextProvider = contextProvider;
        this.apiProvider = apiProvider;
        this.analyticsProvider = analyticsProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.crashlyticsProvider = crashlyticsProvider;
        this.scopeProvider = scopeProvider;
    }

    @Override
    public final Object get() {
        // Each provider is read once per call, so a scoped provider hands in its shared instance
        // while an unscoped one builds a fresh dependency for this repository. A wrong type fails
        // here with a ClassCastException.
        return new ReceiptRepository((Context) contextProvider.get(), (ReceiptApi) apiProvider.get(),
                (Analytics) analyticsProvider.get(), (RemoteConfigDataSource) remoteConfigProvider.get(),
                (CrashlyticsLogging) crashlyticsProvider.get(), (CoroutineScope) scopeProvider.get());
    }
}

package jp.co.syvarel.javascript;

import app.analytics.Analytics;
import javax.inject.Provider;

/** The factory for {@link AnalyticsWebInterface}. */
public final class AnalyticsWebInterface_Factory implements Provider {

    /** The provider for {@link Analytics}. */
    public final Provider<Analytics> analyticsProvider;

    /**
     * Creates an instance.
     * @param analyticsProvider {@link Analytics}
     */
    public AnalyticsWebInterface_Factory(final Provider<Analytics> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    /** @return {@link AnalyticsWebInterface} */
    @Override
    public final Object get() {
        // The dependency is resolved on every call, not in the constructor, and each call builds a
        // new AnalyticsWebInterface.
        final Analytics analytics = analyticsProvider.get();
        return new AnalyticsWebInterface(analytics);
    }
}

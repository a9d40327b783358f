package app.inject;

import android.content.Context;

import app.network.NetworkConnectionManager;
import app.util.CouponConverters;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * The application-context bindings of the graph's CouponConverters module. Index 0 hands out the
 * application itself as the graph's Context; any other index builds the network connection
 * manager on that context.
 */
public final class SharedPresenterHolder implements Factory {
    public final int index;
    public final CouponConverters module;
    public final Provider provider;

    public SharedPresenterHolder(CouponConverters module, Provider provider, int index) {
        this.index = index;
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0:
                return (Context) provider.get();
            default:
                return new NetworkConnectionManager((Context) provider.get());
        }
    }
}

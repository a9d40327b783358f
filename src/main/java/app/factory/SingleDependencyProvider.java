package app.factory;

import android.content.Context;

import app.beacon.BeaconScanner;
import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * Bindings that each take one dependency: index 0 builds the beacon scanner on the Context, any
 * other index the Retrofit converter factory on the graph's Moshi.
 */
public final class SingleDependencyProvider implements Factory {
    public final int index;
    public final Object module;
    public final Provider provider;

    public SingleDependencyProvider(Object module, Provider provider, int index) {
        this.index = index;
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0:
                return new BeaconScanner((Context) provider.get());
            default:
                return MoshiConverterFactory.create((Moshi) provider.get());
        }
    }
}

package infra;

import api.RegularApi;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.repository.AreaRepository;
import repository.BrandRepository;
import app.repository.GeoPushSource;

public final class IndexedDatabaseApiProvider implements Factory {
    public final int index;
    public final no.d0_2 module;
    public final Provider provider;

    public IndexedDatabaseApiProvider(no.d0_2 module, Provider provider, int index) {
        this.index = index;
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // The index picks the wrapper, and the single provider must yield the matching type: 0
        // AreaRepository, 1 BrandRepository, 2 and 3 RegularApi, anything else GeoPushSource. A
        // mismatch throws ClassCastException.
        switch (index) {
            case 0:
                return new AreaDataRepository((AreaRepository) provider.get());
            case 1:
                return new BrandDataRepository((BrandRepository) provider.get());
            case 2:
                return new RegularApiRepository((RegularApi) provider.get());
            case 3:
                return new RegularApiService((RegularApi) provider.get());
            default:
                return new GeoPushRepository((GeoPushSource) provider.get());
        }
    }
}

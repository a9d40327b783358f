/*
 * Dagger factory that wraps the one dependency from its provider in one of five holder or
 * repository types, chosen by the index. The provider's expected type changes with the index: 0
 * needs an AreaRepository, 1 needs an app.repository BrandRepository, 2 and 3 need an
 * InformationApi, and any other value needs a GeoPushSource.
 */
package infra;

import app.api.InformationApi;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.repository.AreaRepository;
import app.repository.GeoPushSource;

public final class IndexedDatabaseApiProvider implements Factory {
    public final int index;
    public final modules.AppModule module;
    public final Provider provider;

    public IndexedDatabaseApiProvider(modules.AppModule module, Provider provider, int index) {
        this.index = index;
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0:
                return new PointApiHolder((AreaRepository) provider.get());
            case 1:
                // The infra BrandRepository wraps the same-named app.repository class; the fully
                // qualified cast keeps the two apart.
                return new BrandRepository((app.repository.BrandRepository) provider.get());
            case 2:
                return new CampaignRepository((InformationApi) provider.get());
            case 3:
                return new FoodMenuRepository((InformationApi) provider.get());
            default:
                return new MemberApiHolder((GeoPushSource) provider.get());
        }
    }
}

/*
 * Supplies API service objects for injection, one class serving twenty service interfaces chosen
 * by the integer id fixed at construction. On each get() call it asks the Retrofit provider for an
 * instance. It hands that instance, the converter object, the label "retrofit" and the interface
 * class picked by the id to ViewEnumUtils.resolveService. It then checks that the result is
 * non-null before returning it. The provider is queried anew on every call, so whether Retrofit
 * instances are shared depends on that provider, not on this class.
 */
package app.api3;

import app.api.AnpanAuthApi;
import app.api.ConsolsBrandApi;
import app.api.DevicesApi;
import app.api.HealthCheckApi;
import app.api.ConsolsLogintimeApi;
import app.api.ConsolsSegmentApi;
import app.api.TpointApi;
import app.api.CouponApi;
import app.api.CreditCardApi;
import app.api.Veritrans4gTokenApi;
import app.api.ExternalPointsApi;
import app.api.LuxuryApi;
import app.api.MasterDataApi;
import app.api.MobilePaymentApi;
import app.api.CouponOnetimeApi;
import app.api.PrivacyPolicyApi;
import app.api.ReceiptApi;
import app.api.InformationApi;
import app.api.SmilePointApi;

import app.consols.ConsolsCouponApi;

import app.util.ViewEnumUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import auth.TokenApi;

/**
 * Implements Dagger's Factory without a type argument, so get() returns Object and the caller must
 * cast the result to the interface that matches the id.
 */
public final class RetrofitServiceProvider implements Factory {

    /**
     * Passed unchanged as the first argument of resolveService in every branch; its type is left
     * open as Object.
     */
    public final Object converter;
    /**
     * Must yield a Retrofit instance, because get() casts the result to Retrofit; a provider of
     * any other type fails with ClassCastException when get() runs, not at construction.
     */
    public final Provider provider;
    /**
     * Selects the service interface: 0 through 19 map to the listed cases, and any other value,
     * including negatives and 20, reaches the default branch.
     */
    public final int id;

    public RetrofitServiceProvider(Object converter,
            Provider provider, int id) {
        this.id = id;
        this.converter = converter;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        Object service;
        // Fields are copied to locals once per call; each branch then uses only these locals.
        int id = this.id;
        Object converter = this.converter;
        Provider provider = this.provider;
        // Example: id 7 resolves CouponApi, id 10 resolves ConsolsCouponApi from the consols
        // package, and id 18 resolves TokenApi from the auth package; the order here, not the
        // import order, fixes which id gives which interface.
        switch (id) {
            case 0:
                service = ViewEnumUtils.resolveService(converter, (Retrofit) provider.get(), "retrofit", AnpanAuthApi.class);
                // Dagger's check throws NullPointerException if resolveService returned null, so a
                // null service never reaches the injection site.
                Preconditions.checkNotNullFromProvides(service);
                break;
            case 1:
                service = ViewEnumUtils.resolveService(converter, (Retrofit) provider.get(), "retrofit", ConsolsBrandApi.class);
                Preconditions.checkNotNullFromProvides(service);
                break;
            case 2:
                service = ViewEnumUtils.resolveService(converter, (Retrofit) provider.get(), "retrofit", DevicesApi.class);
                Preconditions.checkNotNullFromProvides(service);
                break;
            case 3:
                service = ViewEnumUtils.resolveService(converter, (Retrofit) provider.get(), "retrofit", HealthCheckApi.class);
                Preconditions.checkNotNullFromProvides(service);
                break;
            case 4:
                service = ViewEnumUtils.resolveService(converter, (Retrofit) provider.get(), "retrofit", ConsolsLogintimeApi.class);
                Preconditions.checkNotNullFromProvides(service);
                break;
            case 5:
                service = ViewEnumUtils.resolveService(converter, (Retrofit) provider.get(), "retrofit", ConsolsSegmentApi.class);
                Preconditions.checkNotNullFromProvides(service);
                break;
            case 6:
                service = ViewEnumUtils.resolveService(converter, (Retrofit) provider.get(), "retrofit", TpointApi.class);
                Preconditions.checkNotNullFromProvides(service);
                break;
            case 7:
                service = ViewEnumUtils.resolveService(converter, (Retrofit) provider.get(), "retrofit", CouponApi.class);
                Preconditions.checkNotNullFromProvides(service);
                break;
            case 8:
                service = ViewEnumUtils.resolveService(converter, (Retrofit) provider.get(), "retrofit", CreditCardApi.class);
                Preconditions.checkNotNullFromProvides(service);
                break;
            case 9:
                service = ViewEnumUtils.resolveService(converter, (Retrofit) provider.get(), "retrofit", ExternalPointsApi.class);
                Preconditions.checkNotNullFromProvides(service);
                break;
            case 10:
                service = ViewEnumUtils.resolveService(converter, (Retrofit) provider.get(), "retrofit", ConsolsCouponApi.class);
                Preconditions.checkNotNullFromProvides(service);
                break;
            case 11:
                service = ViewEnumUtils.resolveService(converter, (Retrofit) provider.get(), "retrofit", LuxuryApi.class);
                Preconditions.checkNotNullFromProvides(service);
                break;
            case 12:
                service = ViewEnumUtils.resolveService(converter, (Retrofit) provider.get(), "retrofit", MasterDataApi.class);
                Preconditions.checkNotNullFromProvides(service);
                break;
            case 13:
                service = ViewEnumUtils.resolveService(converter, (Retrofit) provider.get(), "retrofit", MobilePaymentApi.class);
                Preconditions.checkNotNullFromProvides(service);
                break;
            case 14:
                service = ViewEnumUtils.resolveService(converter, (Retrofit) provider.get(), "retrofit", CouponOnetimeApi.class);
                Preconditions.checkNotNullFromProvides(service);
                break;
            case 15:
                service = ViewEnumUtils.resolveService(converter, (Retrofit) provider.get(), "retrofit", PrivacyPolicyApi.class);
                Preconditions.checkNotNullFromProvides(service);
                break;
            case 16:
                service = ViewEnumUtils.resolveService(converter, (Retrofit) provider.get(), "retrofit", ReceiptApi.class);
                Preconditions.checkNotNullFromProvides(service);
                break;
            case 17:
                service = ViewEnumUtils.resolveService(converter, (Retrofit) provider.get(), "retrofit", InformationApi.class);
                Preconditions.checkNotNullFromProvides(service);
                break;
            case 18:
                service = ViewEnumUtils.resolveService(converter, (Retrofit) provider.get(), "retrofit", TokenApi.class);
                Preconditions.checkNotNullFromProvides(service);
                break;
            case 19:
                service = ViewEnumUtils.resolveService(converter, (Retrofit) provider.get(), "retrofit", SmilePointApi.class);
                Preconditions.checkNotNullFromProvides(service);
                break;
            // Not a bounds check: an id outside 0 to 19 does not fail here but produces the
            // Veritrans4gTokenApi service.
            default:
                service = ViewEnumUtils.resolveService(converter, (Retrofit) provider.get(), "retrofit", Veritrans4gTokenApi.class);
                Preconditions.checkNotNullFromProvides(service);
                break;
        }
        return service;
    }
}

package app.payment.usecase;

import javax.inject.Provider;

import app.api2.ConfigSource;
import app.prefs.AccountStore;
import infra.BrandRepository;
import infra.CreditCardPaymentRepository;
import infra.ExternalPointsRepository;
import infra.MobilePaymentRepository;

/**
 * The payment use cases that take two sources, told apart by id like the graph's other indexed
 * factories. Each get() builds a new instance.
 */
public final class UseCaseFactory implements Provider<Object> {
    private final Provider first;
    private final Provider second;
    private final int id;

    /** The push topics (id 4), for the account use case of the contact and base subcomponents. */
    public static UseCaseFactory create(Provider first, Provider second) {
        return new UseCaseFactory(first, second, 4);
    }

    public UseCaseFactory(Provider first, Provider second, int id) {
        this.first = first;
        this.second = second;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 0:
                return new LoadExternalPointStatusUseCase((AccountStore) first.get(), (ExternalPointsRepository) second.get());
            case 1: {
                // The brand source comes first, the order repository second.
                BrandRepository brandRepository = (BrandRepository) first.get();
                MobilePaymentRepository mobilePaymentRepository = (MobilePaymentRepository) second.get();
                return new LoadOrderUseCase(mobilePaymentRepository, brandRepository);
            }
            case 2:
                return new LoadRPointRedemptionUseCase((AccountStore) first.get(), (ExternalPointsRepository) second.get());
            case 3:
                return new UpdateCreditCardUseCase((ConfigSource) first.get(), (CreditCardPaymentRepository) second.get());
            case 4:
                // The push topics, from the application context and the topic store.
                return new app.push.PushTopic((android.content.Context) first.get(), (app.prefs.PushTopicStore) second.get());
            default:
                throw new AssertionError(id);
        }
    }
}

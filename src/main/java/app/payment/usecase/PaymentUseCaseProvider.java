package app.payment.usecase;

import javax.inject.Provider;

/**
 * Two-source products of the main and launcher screens: the push topics (id 0, from the
 * application context and the topic store) and the SMS-confirmation visibility use case (id 6).
 */
public final class PaymentUseCaseProvider implements Provider<Object> {
    private final Provider first;
    private final Provider second;
    private final int id;

    public PaymentUseCaseProvider(Provider first, Provider second, int id) {
        this.first = first;
        this.second = second;
        this.id = id;
    }

    public static PaymentUseCaseProvider create(Provider first, Provider second) {
        return new PaymentUseCaseProvider(first, second, 0);
    }

    @Override
    public Object get() {
        switch (id) {
            case 0:
                return new app.push.PushTopic((android.content.Context) first.get(), (app.prefs.PushTopicStore) second.get());
            case 6:
                return new smile.point.ConfirmPhoneNumberSMSVisibilityUseCase((infra.SmilePointRepository) first.get(),
                        (app.prefs.AccountStore) second.get());
            default:
                throw new AssertionError(id);
        }
    }
}

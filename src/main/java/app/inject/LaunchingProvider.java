package app.inject;

public final class LaunchingProvider implements wg.a_2<Object> {

    public final PaymentComponent paymentComponent;

    public LaunchingProvider(PaymentComponent paymentComponent) {
        this.paymentComponent = paymentComponent;
    }

    @Override
    public Object get() {
        // Builds a new factory on every get() from the subcomponent's appComponent and
        // selfComponent.
        return new LaunchingFragmentInjectorFactory(paymentComponent.appComponent, paymentComponent.selfComponent);
    }
}

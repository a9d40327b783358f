/*
 * Each get call returns a new PaymentProgressDialogInjectorFactory from the payment component's
 * app component and paymentComponentImpl, read when get runs.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class PaymentSessionProvider implements DependencyProvider<Object> {
	public final PaymentComponent paymentComponent;

	public PaymentSessionProvider(PaymentComponent paymentComponent) {
		this.paymentComponent = paymentComponent;
	}

	@Override
	public final Object get() {
		return new PaymentProgressDialogInjectorFactory(paymentComponent.appComponent, paymentComponent.paymentComponentImpl);
	}
}

/*
 * Each get call returns a new LinkPointServiceInjectorFactory from the payment component's app
 * component and paymentComponentImpl, read when get runs.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class PaymentSubcomponentProvider2 implements DependencyProvider<Object> {
	public final PaymentComponent paymentComponent;

	public PaymentSubcomponentProvider2(PaymentComponent paymentComponent) {
		this.paymentComponent = paymentComponent;
	}

	@Override
	public final Object get() {
		return new LinkPointServiceInjectorFactory(paymentComponent.appComponent, paymentComponent.paymentComponentImpl);
	}
}

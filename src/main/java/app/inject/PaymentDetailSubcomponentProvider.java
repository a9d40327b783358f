/*
 * Each get call returns a new PaymentDialogInjectorFactory from the payment component's app
 * component and paymentComponentImpl, read when get runs.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class PaymentDetailSubcomponentProvider implements DependencyProvider<Object> {
	public final PaymentComponent paymentComponent;

	public PaymentDetailSubcomponentProvider(PaymentComponent paymentComponent) {
		this.paymentComponent = paymentComponent;
	}

	@Override
	public final Object get() {
		return new PaymentDialogInjectorFactory(paymentComponent.appComponent, paymentComponent.paymentComponentImpl);
	}
}

/*
 * Each get call returns a new PaymentDetailFragmentSubcomponentFactory, built from the payment
 * component's application component and self reference and typed as Object.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class PaymentSubcomponentProvider implements DependencyProvider<Object> { public PaymentSubcomponentProvider(PaymentComponent paymentComponent) { this.paymentComponent = paymentComponent; } @Override public Object get() { return new PaymentDetailFragmentSubcomponentFactory(paymentComponent.appComponent, paymentComponent.self); } public final PaymentComponent paymentComponent; }

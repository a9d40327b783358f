/*
 * Each get call returns a new PaymentHistoriesActivityInjectorFactory over the app component's
 * appComponentImpl, read when get runs.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class PaymentHistoriesComponentProvider implements DependencyProvider<Object> {
	public final AppInjectorComponent appComponent;

	public PaymentHistoriesComponentProvider(AppInjectorComponent appComponent) {
		this.appComponent = appComponent;
	}

	@Override
	public final Object get() {
		return new PaymentHistoriesActivityInjectorFactory(appComponent.appComponentImpl);
	}
}

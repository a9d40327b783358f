/*
 * Each get call returns a new PaymentHistoriesSubcomponentFactory from the activity component's
 * app component and its self field, both read at call time.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class PaymentHistoriesSubcomponentProvider implements DependencyProvider<Object> {
	public final ActivityInjectorComponent activityComponent;

	public PaymentHistoriesSubcomponentProvider(ActivityInjectorComponent activityComponent) {
		this.activityComponent = activityComponent;
	}

	@Override
	public final Object get() {
		return new PaymentHistoriesSubcomponentFactory(activityComponent.appComponent, activityComponent.self);
	}
}

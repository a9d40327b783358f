/*
 * Each get call returns a new HowToUsePaymentFragmentInjectorFactory from the held activity
 * subcomponent's app component and its self reference, both read at call time.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class HowToUseSubcomponentProvider implements DependencyProvider<Object> {
	public final HowToUsePaymentActivitySubcomponent subcomponent;

	public HowToUseSubcomponentProvider(HowToUsePaymentActivitySubcomponent subcomponent) {
		this.subcomponent = subcomponent;
	}

	@Override
	public final Object get() {
		return new HowToUsePaymentFragmentInjectorFactory(subcomponent.appComponent, subcomponent.activitySubcomponentImpl);
	}
}

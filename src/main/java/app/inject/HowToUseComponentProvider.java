/*
 * Each get call returns a new HowToUsePaymentActivityInjectorFactory over the app component's
 * appComponentImpl, read when get runs, so nothing is cached.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class HowToUseComponentProvider implements DependencyProvider<Object> {
	public final AppInjectorComponent appComponent;

	public HowToUseComponentProvider(AppInjectorComponent appComponent) {
		this.appComponent = appComponent;
	}

	@Override
	public final Object get() {
		return new HowToUsePaymentActivityInjectorFactory(appComponent.appComponentImpl);
	}
}

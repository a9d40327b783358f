/*
 * Each get call returns a new HomeFragmentSubcomponentFactory from the main component's app
 * component and mainComponentImpl, both read when get runs.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class OrderlyComponentProvider implements DependencyProvider<Object> {
	public final MainComponentInjector mainComponent;

	public OrderlyComponentProvider(MainComponentInjector mainComponent) {
		this.mainComponent = mainComponent;
	}

	@Override
	public final Object get() {
		return new HomeFragmentSubcomponentFactory(mainComponent.appComponent, mainComponent.mainComponentImpl);
	}
}

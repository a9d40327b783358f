/*
 * Each get call returns a new InfoFragmentSubcomponentFactory from the main component's app
 * component and mainComponentImpl, read when get runs.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class OrderlyFragmentSessionProvider implements DependencyProvider<Object> {
	public final MainComponentInjector mainComponent;

	public OrderlyFragmentSessionProvider(MainComponentInjector mainComponent) {
		this.mainComponent = mainComponent;
	}

	@Override
	public final Object get() {
		return new InfoFragmentSubcomponentFactory(mainComponent.appComponent, mainComponent.mainComponentImpl);
	}
}

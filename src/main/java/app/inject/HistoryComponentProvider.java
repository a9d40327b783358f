/*
 * Each get call returns a new CampaignDetailActivitySubcomponentBuilder over the app component's
 * appComponentImpl, read when get runs.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class HistoryComponentProvider implements DependencyProvider<Object> {
	public final AppInjectorComponent appComponent;

	public HistoryComponentProvider(AppInjectorComponent appComponent) {
		this.appComponent = appComponent;
	}

	@Override
	public final Object get() {
		return new CampaignDetailActivitySubcomponentBuilder(appComponent.appComponentImpl);
	}
}

/*
 * Each get call returns a new BookingHistoryComponent built from the app component's
 * appComponentImpl; nothing is cached between calls.
 */
package app.inject;

import app.provider.DependencyProvider;

public final class BookingHistoryComponentProvider implements DependencyProvider<Object> {
	public final AppInjectorComponent appComponent;

	public BookingHistoryComponentProvider(AppInjectorComponent appComponent) {
		this.appComponent = appComponent;
	}

	@Override
	public final Object get() {
		return new BookingHistoryComponent(appComponent.appComponentImpl);
	}
}

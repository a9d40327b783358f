/*
 * Creates the injector for an UnsubscribeCompleteActivity: after the type check, each create call
 * returns a new UnsubscribeCompleteActivityInjector over the shared app component.
 */
package app.inject;

import dagger.android.AndroidInjector;

import jp.co.syvarel.account.ui.UnsubscribeCompleteActivity;

public final class UnsubscribeCompleteActivityInjectorFactory implements AndroidInjector.Factory {
	public final AppInjectorComponent appComponent;

	public UnsubscribeCompleteActivityInjectorFactory(AppInjectorComponent appComponent) {
		this.appComponent = appComponent;
	}

	@Override
	public final AndroidInjector<?> create(Object s) {
		// Rejects a null or mismatched instance.
		((UnsubscribeCompleteActivity) s).getClass();
		return new UnsubscribeCompleteActivityInjector(appComponent);
	}
}

/*
 * Injects an OrderlyFragment. The enclosing main component supplies its Android injector and view
 * model factory. The app component supplies navigation, config and analytics, each read from its
 * provider on every inject call.
 */
package app.inject;

import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.android.AndroidInjector;

import jp.co.syvarel.orderly.ui.OrderlyFragment;

public final class OrderlyFragmentSubcomponent implements AndroidInjector<OrderlyFragment> {
	public final AppInjectorComponent appComponent;
	public final MainComponentInjector mainComponent;

	public OrderlyFragmentSubcomponent(AppInjectorComponent inject, MainComponentInjector mainComponent) {
		this.appComponent = inject;
		this.mainComponent = mainComponent;
	}

	@Override
	public final void inject(OrderlyFragment instance) {
		injectOrderlyFragment(instance);
	}

	private OrderlyFragment injectOrderlyFragment(OrderlyFragment instance) {
		// The Android injector comes from the main component's activity injector, so lookups the
		// fragment makes later go through that activity-level graph.
		DaggerFragment_MembersInjector.injectAndroidInjector(instance, mainComponent.activityInjector());
		instance.viewModelFactory = mainComponent.fragmentInjector();
		instance.moduleNavigation = appComponent.navigatorProvider.get();
		instance.apiConstact = appComponent.configSourceProvider.get();
		instance.analytics = appComponent.analyticsProvider.get();
		return instance;
	}
}

/*
 * Injects a CampaignFragment. Its child injector and view-model factory come from
 * campaignComponent, and its navigation and analytics come from the application component's
 * providers.
 */
package app.inject;

import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.android.AndroidInjector;

import jp.co.syvarel.campaign.ui.CampaignFragment;

/**
 * The view-model factory is whatever campaignComponent.fragmentInjector returns. navigation and
 * analytics are looked up again through get on every inject call.
 */
public final class CampaignFragmentMembersInjector implements AndroidInjector { public CampaignFragmentMembersInjector(AppInjectorComponent appComponent, MainComponentInjector campaignComponent) { this.appComponent = appComponent; this.campaignComponent = campaignComponent; } @Override public void inject(Object instance) { final CampaignFragment injectee = (CampaignFragment) instance; DaggerFragment_MembersInjector.injectAndroidInjector(injectee, campaignComponent.activityInjector()); injectee.viewModelFactory = campaignComponent.fragmentInjector(); injectee.navigation = appComponent.navigation.get(); injectee.analytics = appComponent.analytics.get(); } public final AppInjectorComponent appComponent; public final MainComponentInjector campaignComponent; }

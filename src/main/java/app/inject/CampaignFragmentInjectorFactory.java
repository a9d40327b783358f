/*
 * Creates the member injector for a CampaignFragment from the application component and a
 * MainComponentInjector, which is held as campaignComponent.
 */
package app.inject;

import dagger.android.AndroidInjector;

import jp.co.syvarel.campaign.ui.CampaignFragment;

/**
 * Null throws NullPointerException at getClass, and a non-CampaignFragment throws
 * ClassCastException. The instance itself is not passed to the new injector.
 */
public final class CampaignFragmentInjectorFactory implements AndroidInjector.Factory { public CampaignFragmentInjectorFactory(AppInjectorComponent appComponent, MainComponentInjector campaignComponent) { this.appComponent = appComponent; this.campaignComponent = campaignComponent; } @Override public AndroidInjector create(Object instance) { /* null check on the instance */ ((CampaignFragment) instance).getClass(); return new CampaignFragmentMembersInjector(appComponent, campaignComponent); } public final AppInjectorComponent appComponent; public final MainComponentInjector campaignComponent; }

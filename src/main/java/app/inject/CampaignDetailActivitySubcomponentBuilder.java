/*
 * Creates the injector for CampaignDetailActivity. create throws NullPointerException on a null
 * activity and otherwise ignores it, returning a new CampaignDetailActivitySubcomponent built only
 * from the application component on each call.
 */
package app.inject;

import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;
import jp.co.syvarel.campaign.ui.CampaignDetailActivity;

public final class CampaignDetailActivitySubcomponentBuilder implements AndroidInjector.Factory<CampaignDetailActivity> {
    public final AppInjectorComponent appComponent;

    public CampaignDetailActivitySubcomponentBuilder(AppInjectorComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final AndroidInjector<CampaignDetailActivity> create(CampaignDetailActivity campaignDetailActivity) {
        Preconditions.checkNotNull(campaignDetailActivity);
        return new CampaignDetailActivitySubcomponent(this.appComponent);
    }
}

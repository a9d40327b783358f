package account.information

import android.content.Context
import app.prefs.LoginSession
import infra.AccountRepository
import infra.BrandRepository
import infra.MemberApiHolder
import jp.co.syvarel.model.api.AcousticCampaignType
import jp.co.syvarel.model.api.Information

class InformationListUsecase(
    private val context: Context,
    private val accountRepository: AccountRepository,
    private val brandRepository: BrandRepository,
    private val marketingAutomationRepository: MemberApiHolder,
    private val anonymousPreference: LoginSession,
) {

    /**
     * Only this class can use this extension. Any campaign type other than NONE counts as having a
     * campaign.
     */
    private fun Information.hasAcousticCampaign(): Boolean = this.acousticCampaignType != AcousticCampaignType.NONE
}

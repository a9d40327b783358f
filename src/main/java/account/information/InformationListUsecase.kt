/*
 * Builds the account's information list by handing this use case and the refresh flag to
 * InformationListUsecaseExecute, which does the work. The fields are internal, so that helper can
 * read the context, repositories and login session through the use case it receives.
 * hasAcousticCampaign is an extension that code run inside this class's scope can call.
 */
package account.information

import android.content.Context
import app.prefs.LoginSession
import infra.AccountRepository
import infra.BrandRepository
import infra.MemberApiHolder
import jp.co.syvarel.model.api.AcousticCampaignType
import jp.co.syvarel.model.api.Information
import kotlinx.coroutines.coroutineScope

class InformationListUsecase(
    internal val context: Context,
    internal val accountRepository: AccountRepository,
    internal val brandRepository: BrandRepository,
    internal val marketingAutomationRepository: MemberApiHolder,
    internal val anonymousPreference: LoginSession,
) {

    /**
     * The news list for this account, newest first (see [InformationListUsecaseExecute]);
     * forceRefresh marks every item as read.
     */
    suspend fun execute(forceRefresh: Boolean): List<InformationDpo> = coroutineScope {
        // `with` makes the helper the receiver, so its execute runs inside this coroutineScope and
        // suspends until it returns.
        with(InformationListUsecaseExecute(this@InformationListUsecase, forceRefresh)) { execute() }
    }

    internal fun Information.hasAcousticCampaign(): Boolean = this.acousticCampaignType != AcousticCampaignType.NONE
}

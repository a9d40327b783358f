/*
 * Lists the campaigns running now for display and returns an ID token for a web view.
 * getCampaignDpoList loads campaigns, brands and favorite brand IDs concurrently, then filters,
 * enriches and sorts the campaigns. getIdTokenForWebView may refresh the session before it reads
 * the stored token.
 */
package app.campaign2

import auth2.AuthService
import app.prefs.AccountStore
import app.prefs.LoginSession
import app.prefs.SessionCredentials
import infra.AccountRepository
import infra.BrandRepository
import infra.CampaignRepository
import jp.co.syvarel.model.api.Brand
import jp.co.syvarel.model.api.Campaign
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import org.threeten.bp.LocalDateTime

class CampaignUsecase(
    val accountRepository: AccountRepository,
    val brandRepository: BrandRepository,
    val campaignRepository: CampaignRepository,
    private val authService: AuthService,
    private val accountPreference: AccountStore,
    private val anonymousPreference: LoginSession,
    private val authPreference: SessionCredentials,
) {
    /** The member session the campaign screen checks before it opens. */
    val session: AccountStore get() = accountPreference

    /**
     * Inside coroutineScope, if any of the three loads throws, the others are cancelled and the
     * exception propagates to the caller.
     */
    suspend fun getCampaignDpoList(): List<CampaignDpo> {
        return coroutineScope {
            suspend fun getCampaigns(): List<Campaign> {
                // Only a null cache result falls through to the uncached fetch; a cached empty
                // list is returned as is.
                return campaignRepository.cache.get("campaign")
                    ?: campaignRepository.getCampaignsWithoutCache()
            }

            suspend fun getBrands(): List<Brand> {
                return brandRepository.loadBrands()
            }

            suspend fun getFavoriteBrandIds(): List<String> {
                return accountRepository.getFavoriteBrandIdsFromCache()
            }

            val deferredCampaigns = async { getCampaigns() }
            val deferredBrands = async { getBrands() }
            val deferredFavorites = async { getFavoriteBrandIds() }

            val campaigns = deferredCampaigns.await()
            val brands = deferredBrands.await()
            val favoriteBrandIds = deferredFavorites.await()

            // A single instant is captured so that both filters compare every campaign against the
            // same time.
            val now = LocalDateTime.now()

            // Keeps running campaigns; the sorts are stable, so the last one dominates:
            // favorite brands first, then newest start date, then order.
            campaigns
                .asSequence()
                .filter {
                    it.startDate < now
                }
                .filter {
                    val endDate = it.endDate
                    endDate >= now
                }
                .map { campaign ->
                    val brand = brands.find { brand -> brand.id == campaign.brandId }
                    val isFavorite = favoriteBrandIds.contains(campaign.brandId)
                    CampaignDpo(campaign = campaign, brand = brand, favorite = isFavorite)
                }
                .sortedByDescending { dpo -> dpo.order }
                .sortedByDescending { dpo -> dpo.startDate }
                .sortedByDescending { dpo -> dpo.favorite }
                .toList()
        }

    }

    suspend fun getIdTokenForWebView(): String {
        // Refresh the token first when the web view session has expired
        if (accountPreference.isSessionExpiredOnWebView) {
            // The refresh is awaited before the token is read. For a favorite and a non-favorite
            // campaign, the favorite comes first because true sorts above false in descending
            // order.
            authService.refreshToken(null)
        }
        return authPreference.getToken()
    }
}

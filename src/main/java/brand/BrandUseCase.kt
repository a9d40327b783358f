/*
 * Builds the brand list by joining loaded brands with cached favorite ids, and saves a new
 * favorite selection. Saving stores the favorites first, then, for members only, renews the access
 * token and fetches the account with it, and finally updates push topics and marks the session
 * logged in.
 */
package brand

import app.prefs.AccountStore
import app.prefs.LoginSession
import app.push.PushTopic
import auth2.AuthService
import infra.AccountRepository
import infra.BrandRepository
import jp.co.syvarel.model.api.MemberType
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class BrandUseCase(
    val accountRepository: AccountRepository,
    private val brandRepository: BrandRepository,
    private val authService: AuthService,
    private val preference: LoginSession,
    private val topic: PushTopic,
    private val accountPreference: AccountStore
) {
    /** The member session the brand screen's login flow checks. */
    val session: AccountStore get() = accountPreference

    /**
     * Both loads run concurrently inside coroutineScope, so a failure in one cancels the other and
     * is thrown to the caller.
     */
    suspend fun getBrandDpoList(): List<BrandDpo> = coroutineScope {
        val deferredBrands = async { brandRepository.loadBrands() }
        val deferredFavorites = async { accountRepository.getFavoriteBrandIdsFromCache() }
        val brands = deferredBrands.await()
        val favorites = deferredFavorites.await()
        // Keeps the order of the loaded brands; favorite is true only when the brand's id is in
        // the cached favorite ids.
        return@coroutineScope brands.map { brand ->
            BrandDpo(
                brand.id,
                brand.name,
                brand.image,
                brand.color,
                favorites.contains(brand.id)
            )
        }
    }

    suspend fun updateBrandDpoList(brandList: List<String>) {
        accountRepository.updateFavoriteBrandIds(brandList)
        val account = accountRepository.getAccount()
        if (account.memberType == MemberType.MEMBER) {
            val refreshToken = accountPreference.auth0RefreshToken
            val auth0TokenResponse = accountRepository.renewAuth0AccessToken(refreshToken)
            // A null token leaves the stored one in place, so the read below gets either the
            // renewed or the previous token.
            auth0TokenResponse.accessToken?.let {
                accountPreference.auth0AccessToken = it
            }
            val accessToken = accountPreference.auth0AccessToken
            accountRepository.getAccountFromAuth0(accessToken)
        }
        // Runs for every member type, after any token renewal.
        topic.updateBrandTopic(brandList)
        preference.setLoggedIn(true)
    }
}

/*
 * Gathers a member's or guest's account, coupons, favourite brands, news and segment coupons from
 * the remote APIs and keeps each in an ExpiringCache under a fixed key. Reads go through
 * getAccount, which returns the cached "account" entry or rebuilds it with getAccountWithoutCache.
 * For a logged-in member, the rebuild fetches the Auth0 profile through fetchAuth0Account. If that
 * fails, it renews the access token from the stored id token, and it falls back to a guest
 * Userbase with logout() when renewal is refused. Every rebuild attaches the used coupons from
 * couponApi and writes the brand list to session.favoriteBrandIds. Update methods call the API
 * first and then patch the cached account rather than refetching it.
 */
package infra

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.analytics.Analytics
import app.analytics3.AnalyticsEvent
import app.api.AnpanAuthApi
import app.api.ConsolsBrandApi
import app.api.ConsolsLogintimeApi
import app.api.ConsolsSegmentApi
import app.api.CouponOnetimeApi
import app.api.DevicesApi
import app.api.InformationApi
import app.api.LuxuryApi
import app.api2.ConfigSource
import app.consols.ConsolsCouponApi
import app.coupon5.Coupon
import app.model.CouponResult
import app.model.SegmentId
import app.model.UnusedCoupon
import app.model.UsedCoupon
import app.prefs.AccountStore
import app.prefs.LoginSession
import app.prefs.SessionCredentials
import app.repository.ServiceMenuSource
import app.util.calculateAge
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.management.UsersAPIClient
import com.salesforce.marketingcloud.MarketingCloudSdk
import infra.cache.ExpiringCache
import app.api2.DeviceInfo
import jp.co.syvarel.model.api.AnpanResponse
import jp.co.syvarel.model.api.CouponOnetimeUsedProperties
import jp.co.syvarel.model.api.Information
import jp.co.syvarel.model.api.LuxuryGetFavoriteBrandsResponse
import jp.co.syvarel.model.api.LuxuryGuestIdResponse
import jp.co.syvarel.model.api.LuxuryRenewAuth0AccessTokenResponse
import jp.co.syvarel.model.api.MemberType
import jp.co.syvarel.model.api.UsedCouponData
import jp.co.syvarel.model.api.Userbase
import jp.co.syvarel.model.api.request.BrandsBody
import jp.co.syvarel.model.api.request.DevicesBody
import jp.co.syvarel.model.api.request.RenewTokenBody
import jp.co.syvarel.model.exception.ApiException
import kotlin.coroutines.suspendCoroutine
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit
import timber.log.Timber

/**
 * session is the account store that decides member or guest on every call, deviceInfo supplies the
 * session key sent with coupon calls, and requestQueue receives the analytics event recorded by
 * logout.
 */
class AccountRepository(
    private val informationApi: InformationApi,
    internal val accountApi: LuxuryApi,
    internal val couponApi: CouponOnetimeApi,
    internal val appConfig: ConfigSource,
    private val authApi: AnpanAuthApi,
    private val deviceApi: ConsolsBrandApi,
    private val headerProvider: ConsolsCouponApi,
    private val deviceRegistrationApi: DevicesApi,
    private val segmentApi: ConsolsLogintimeApi,
    private val usageApi: ConsolsSegmentApi,
    private val userApi: ServiceMenuSource,
    private val metadataApi: SessionCredentials,
    internal val session: AccountStore,
    private val deviceInfo: LoginSession,
    private val context: Context,
    private val requestQueue: Analytics
) {

	/**
	 * These helpers take the repository explicitly: getAccountWithoutCache and getAccountFromAuth0
	 * call fetchAuth0Account, and fetchAccount calls getAccountFromCache.
	 */
	companion object{
		/**
		 * Parses the time part of each unusedCoupon entry in getCouponResult, which carries no
		 * offset or zone.
		 */
		private val dateTimeFormatGetCoupon: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME

		/**
		 * Never reads the cache: it always rebuilds the account and stores the result in
		 * userbaseCache.
		 */
		suspend fun getAccountFromCache(repo: AccountRepository): Userbase {
			return repo.getAccountWithoutCache(repo.userbaseCache)
		}

		suspend fun getDaysSinceCreatedNow(repo: AccountRepository): Int = repo.getDaysSinceCreated(LocalDateTime.now())

		fun requestMarketingCloudSync(userbase: Userbase) =
			MarketingCloudSdk.requestSdk(MarketingCloudReadyListener(userbase, 3))

		/**
		 * Ends in one of three ways: the profile read with the current token, the profile read
		 * with a token renewed from idToken, or a GUEST Userbase after logout(). A 429 on the
		 * first try is rethrown at once, while a 401 or any other first-try error falls through to
		 * renewal.
		 */
		internal suspend fun fetchAuth0Account(repo: AccountRepository, accessToken: String, idToken: String): Userbase {
			try {
				return repo.syncGetAuth0MemberProfile(accessToken)
			}catch (e: Throwable){
				Log.d("Auth0InfoGetErr", "$e")
				when {
					e is AuthenticationException && e.statusCode == 401 -> {
						Log.d("err","statusCode=401")
					}
					e is AuthenticationException && e.statusCode == 429 -> {
						Log.d("AuthenticationException","auth0 statusCode=429 RateLimit")
						throw e
					}
				}
			}
			// An empty idToken leaves nothing to renew with, so the session is ended and a guest
			// account is returned; renewedToken is only ever assigned from the else branch.
			val renewedToken = if (idToken.isEmpty()) {
				repo.logout()
				return Userbase(memberType = MemberType.GUEST)
			} else {
				try {
					repo.renewAuth0AccessToken(idToken)
				} catch (e: Throwable) {
					// A rejected renewal falls back to guest; any other failure is reported as a missing token
					if ((e as? ApiException)?.code == 401) {
						repo.logout()
						return Userbase(memberType = MemberType.GUEST)
					}
					throw NullPointerException("renew access_token is null.")
				}
			}
			// A renewal response without an access token ends in the NullPointerException of the
			// elvis below.
			renewedToken.accessToken?.also {
				repo.session.auth0AccessToken = it
				// On the retry, a 401 ends the session as a guest; a 429 is only logged and is
				// then rethrown like every other error.
				return try {
					repo.syncGetAuth0MemberProfile(it)
				} catch (e: Throwable) {
					when {
						e is AuthenticationException && e.statusCode == 401 -> {
							repo.logout()
							return Userbase(memberType = MemberType.GUEST)
						}
						e is AuthenticationException && e.statusCode == 429 -> {
							Timber.d("AuthenticationException: auth0 statusCode=429 RateLimit")
						}
					}
					throw e
				}
			} ?: throw NullPointerException("renew access_token is null.")
		}
	}
	/**
	 * Each cache holds a single entry under a fixed key, and the constructor argument sets its
	 * lifetime. Apart from clear(), accountCache is used only by reSyncAccount and
	 * setAccountCache.
	 */
	internal val accountCache = ExpiringCache<String, Userbase>(5 * 1)
	internal val syncCache = ExpiringCache<String, Userbase>(30000L)
	/**
	 * This is the main account cache: getAccount reads it, and every update method patches its
	 * "account" entry.
	 */
	internal val userbaseCache = ExpiringCache<String, Userbase>(60 * 1)
	internal val informationCache = ExpiringCache<String, List<Information>>(60 * 1)
	internal val segmentCache = ExpiringCache<String, List<SegmentId>>(60 * 1)

	/**
	 * Returns accountCache's entry when present. Otherwise it rebuilds the account, which stores
	 * it in accountCache, and copies it into userbaseCache as well. Any failure, including a 429
	 * rethrown by fetchAuth0Account, yields null instead of an exception.
	 */
	suspend fun reSyncAccount() = try {
		accountCache.get("account") ?: getAccountWithoutCache(
			accountCache
		).also { cacheAccount(it) }
	} catch (e: Throwable) {
		null
	}

	/**
	 * Unlike getAccountWithoutCache, this starts from the given token rather than the stored one,
	 * always sends the member flag "1" for used coupons, and stores the result in userbaseCache.
	 */
	internal suspend fun getAccountFromAuth0(accessToken: String): Userbase {
		val userbase0 = fetchAuth0Account(this, accessToken, session.getAuth0IdToken())
		val response = couponApi.getUsedCoupons(
			deviceInfo.getSessionKey() ?: "",
			userbase0.userId ?: "",
			"1"
		)
		return userbase0.copy(usedCoupons = response.usedCoupons.map { UsedCouponData(it.usedCouponId, it.expiredDate, it.dailyUsedFlag) })
			.apply {
				userbaseCache.put("account", this)
				// brand is a comma-joined id string; a null brand stores an empty favourites
				// string.
				setFavoriteBrandIds(brand?.split(",") ?: emptyList())
			}
	}

	/**
	 * A cache hit makes no network call; a miss rebuilds through getAccountWithoutCache, which
	 * stores into userbaseCache.
	 */
	suspend fun getAccount(): Userbase =
		userbaseCache.get("account") ?: getAccountWithoutCache(
			userbaseCache
		)

	/**
	 * The cache argument only chooses where the rebuilt account is stored, so getAccount and
	 * reSyncAccount can share this path.
	 */
	private suspend fun getAccountWithoutCache(cache: ExpiringCache<String, Userbase>): Userbase {
		return if (session.isLoggedIn()) {// Auth0 logged in...
			val accessToken = session.auth0AccessToken
			val idToken = session.getAuth0IdToken()
			val userbase0 = fetchAuth0Account(this, accessToken, idToken)

			// The profile's userId is sent, or an empty string when the profile has none.
			val response = couponApi.getUsedCoupons(
				deviceInfo.getSessionKey() ?: "",
				userbase0.userId ?: "",
				if(!session.isLoggedIn()) "0" else "1"
			)
			userbase0.copy(usedCoupons = response.usedCoupons.map { UsedCouponData(it.usedCouponId, it.expiredDate, it.dailyUsedFlag) })
				.apply {
					cache.put("account", this)
					setFavoriteBrandIds(brand?.split(",") ?: emptyList())
				}

		} else {// Guest
			// Guests are identified by the stored guest id; a missing session key or guest id is
			// sent as an empty string.
			val sessionKey = deviceInfo.getSessionKey() ?: ""
			val guestId = session.getGuestId() ?: ""
			val response =
				couponApi.getUsedCoupons(sessionKey, guestId, if(!session.isLoggedIn()) "0" else "1")

			val usedCoupons = response.usedCoupons.map { UsedCouponData(it.usedCouponId, it.expiredDate, it.dailyUsedFlag) }
			// getFavoriteBrands picks the guest endpoint here, and the ids are joined with commas,
			// so [a, b] becomes "a,b".
			val favoriteBrands = getFavoriteBrands().run {
				brands.joinToString(",")
			}
			// loginTime and updatedate are set to the current time on every guest rebuild.
			Userbase(
				brand = favoriteBrands,
				createdate = session.getGuestCreatedDate(),
				loginTime = LocalDateTime.now(),
				memberType = MemberType.GUEST,
				updatedate = LocalDateTime.now(),
				usedCoupons = usedCoupons,
				userId = session.getGuestId()
			).apply {
				cache.put("account", this)
				setFavoriteBrandIds(brand?.split(",") ?: emptyList())
			}
		}
	}

	suspend fun getAge(): Int {
		return calculateAge(getAccount())
	}

	/**
	 * Example: a createdate at 23:00 on one day and a dateTime at 00:30 on the next give 1,
	 * because both are cut to midnight first. A missing createdate gives Integer.MAX_VALUE, and a
	 * dateTime before createdate gives a negative count.
	 */
	suspend fun getDaysSinceCreated(dateTime: LocalDateTime): Int =
		getAccount().createdate?.let {
			// Counted between the midnights of both dates
			LocalDateTime.of(it.toLocalDate(), LocalTime.MIDNIGHT).until(LocalDateTime.of(dateTime.toLocalDate(), LocalTime.MIDNIGHT), ChronoUnit.DAYS).toInt()
		} ?: Integer.MAX_VALUE

	/**
	 * Members are looked up by bearer token and guests by the stored UUID; either way, the data
	 * field of the response is returned.
	 */
	suspend fun getFavoriteBrands(): LuxuryGetFavoriteBrandsResponse {
		return if (session.isLoggedIn()) {
			accountApi.getMemberFavoriteBrands("Bearer ${session.auth0AccessToken}")
		} else {
			accountApi.getGuestFavoriteBrands(session.getUuid())
		}.data
	}

	/** The partner (Anpanman) site's token for this member, asked with the device headers. */
	suspend fun getAnpanToken(): AnpanResponse = authApi.postAnpan(
		"Android", DeviceInfo.getAppVersion(), DeviceInfo.getOsVersion(), DeviceInfo.getModel(), session.userId
	)

	/** The news items, from the cache while it holds them. */
	suspend fun getInformations(): List<Information> =
		informationCache.get("information") ?: getInformationsWithoutCache()

	/**
	 * Stores the list under "information", so later getInformations calls skip the network while
	 * the cache still holds it.
	 */
	private suspend fun getInformationsWithoutCache(): List<Information> {
		return informationApi.getInformations().also {
			informationCache.put("information", it)
		}
	}

	suspend fun getSegmentIdList(): List<SegmentId> =
		segmentCache.get("segment_id_list") ?: getSegmentIdListWithoutCache()

	/**
	 * For a guest, the empty list is cached too, so later calls return it from segmentCache
	 * without a request.
	 */
	internal suspend fun getSegmentIdListWithoutCache(): List<SegmentId> {
		if (session.isLoggedIn().not()) return emptyList<SegmentId>().also {
			segmentCache.put("segment_id_list", it)
		}
		return mutableListOf<SegmentId>().also { list ->
			couponApi.getSegmentCoupon(
				deviceInfo.getSessionKey() ?: "",
				session.getUuid()
			)
				.segmentCoupons.forEach {
					// An expiry that does not parse as an ISO offset date-time is logged and set
					// to ten years from now, which keeps the coupon in the list instead of
					// dropping it.
					val expiredDate = try {
						ZonedDateTime.parse(
							it.expiredDate,
							DateTimeFormatter.ISO_OFFSET_DATE_TIME
								.withZone(ZoneId.systemDefault())
						).toLocalDateTime()
					} catch (e: Throwable) {
						Timber.e(e)
						LocalDateTime.now().plusYears(10L)
					}
					list.add(
						SegmentId(
							couponId = it.couponId,
							informationId = it.informationId,
							expiredDate = expiredDate
						)
					)
				}
			segmentCache.put("segment_id_list", list)
		}
	}

	/**
	 * Both lists come from getAccount, so they may reflect cached data rather than a fresh fetch.
	 */
	suspend fun getCouponResult(): CouponResult {
		val account = getAccount()
		val usedCoupons = account.usedCoupons?.map {
			val expiredDate = try {
				ZonedDateTime.parse(
					it.expiredDate,
					DateTimeFormatter.ISO_OFFSET_DATE_TIME
						.withZone(ZoneId.systemDefault())
				).toLocalDateTime()
			} catch (e: Throwable) {
				Timber.e(e)
				LocalDateTime.now().plusYears(10L)
			}
			UsedCoupon(
				couponId = it.usedCouponId,
				limit = expiredDate,
				dailyUsedFlag = it.dailyUsedFlag
			)
		} ?: emptyList()
		// unusedCoupon is a comma list of entries shaped couponId_time, where the time is an ISO
		// local date-time. Empty entries are dropped, an entry without "_" or with an unparseable
		// time is logged and skipped, and any other failure gives an empty list.
		val unusedCoupons: List<UnusedCoupon> = try {
			account.unusedCoupon?.split(",")?.filter { it.isNotEmpty() }?.run {
				this.toMutableList().let { couponIds ->
					mutableListOf<UnusedCoupon>().apply {
						couponIds.forEach {
							try {
								val segmentId = it.split("_")
								LocalDateTime.parse(segmentId[1], dateTimeFormatGetCoupon)
									.let {
										add(
											UnusedCoupon(
												couponId = segmentId[0],
												limit = it
											)
										)
									}
							} catch (e: Throwable) {
								Timber.e(e)
							}
						}
					}
				}
			} ?: emptyList()
		} catch (e: Throwable) {
			emptyList()
		}
		return CouponResult(usedCoupons, unusedCoupons)
	}

	/**
	 * Each vote entry gives its second "_"-separated part, so "v_42" yields "42". Entries without
	 * "_" are skipped, and any failure gives an empty list.
	 */
	suspend fun getCampaignItemIds(): List<String> =
		try {
			getAccount().vote?.split(",")?.mapNotNull {
				try {
					it.split("_")[1]
				} catch (e: Throwable) {
					null
				}
			} ?: emptyList()
		} catch (e: Throwable) {
			emptyList()
		}

	/**
	 * An empty list skips the API call but still sets the cached brand string and the stored
	 * favourites to an empty string.
	 */
	suspend fun updateFavoriteBrandIds(favoriteBrandIds: List<String>) {
		val strFavoriteBrandIds = favoriteBrandIds.joinToString(",")
		if (strFavoriteBrandIds.isNotEmpty()) {
			if (session.isLoggedIn()) {
				accountApi.updateMemberFavoriteBrands(
					"Bearer ${session.auth0AccessToken}",
					BrandsBody(brands = strFavoriteBrandIds.split(","))
				)
			} else {
				accountApi.updateGuestFavoriteBrands(
					BrandsBody(session.getUuid(), strFavoriteBrandIds.split(","))
				)
			}
		}
		// Only an existing cached account is patched; when none is cached, the next getAccount
		// fetches fresh data.
		userbaseCache.get("account")?.apply {
			userbaseCache.put(
				"account",
				this.copy(brand = strFavoriteBrandIds)
			)
		}
		setFavoriteBrandIds(favoriteBrandIds)
	}

	/**
	 * Splitting an empty string gives [""], which joins back to "" and so takes the no-API path of
	 * updateFavoriteBrandIds.
	 */
	suspend fun updateFavoriteBrands(strFavoriteBrandIds: String) {
		val ids = strFavoriteBrandIds.split(",")
		updateFavoriteBrandIds(ids)
	}

	/**
	 * The expiry sent is the earlier of one day from now and the coupon's schedule end in the
	 * system zone. A schedule ending in three hours sends that end, while one ending next week
	 * sends now plus one day.
	 */
	suspend fun updateCoupons(coupon: Coupon) {
		val now = ZonedDateTime.now()
		val startTime = now.plusDays(1L)
		val end = ZonedDateTime.ofLocal(coupon.schedule, ZoneId.systemDefault(), null)
		val expiredDate = if (startTime >= end) end else startTime
		val sessionKey = deviceInfo.getSessionKey() ?: ""
		// A priority below 1, or a null one, is sent as null; the last field is "1" for a member
		// and "0" for a guest.
		val request = CouponOnetimeUsedProperties(
			session.getUuid(),
			coupon.summary,
			expiredDate.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
			end.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
			coupon.priority?.takeIf { it >= 1 },
			if(session.isLoggedIn()) "1" else "0"
		)
		couponApi.useOnetimeCoupon(sessionKey, request).also {
			Timber.d("postCouponUsedResponse: %s", it.toString())
		}.also {
			// The response's used-coupon list replaces the cached one, so the cache follows the
			// server without refetching the account.
			userbaseCache.get("account")?.also { account ->
				userbaseCache.put(
					"account",
					account.copy(usedCoupons = it.usedCoupons.map {
						UsedCouponData(it.usedCouponId, it.expiredDate, it.dailyUsedFlag)
					})
				)
			}
		}
	}

	fun cacheAccount(userbase: Userbase){
		userbaseCache.put("account", userbase)
	}

	/** The account getAccount keeps (the Auth0 profile of the last fetch), or null when none is cached. */
	fun getAccountFromCacheAuth0(): Userbase? = userbaseCache.get("account")

	/** Keeps the account in the short-lived cache that reSyncAccount reads. */
	fun setAccountCache(userbase: Userbase) {
		accountCache.put("account", userbase)
	}

	/** Replaces the account getAccount keeps, whether or not one is cached. */
	fun setAccountCacheForcibly(userbase: Userbase) = cacheAccount(userbase)

	/** What ends the stored session: logout() reports it and broadcasts the LOGOUT action. */
	val sessionManager: AccountRepository get() = this

	/**
	 * Does nothing when no account is cached.
	 */
	suspend fun updateUsedCoupons(usedCoupons: List<UsedCouponData>) {
		userbaseCache.get("account")?.also {
			userbaseCache.put("account", it.copy(usedCoupons = usedCoupons))
		}
	}

	/**
	 * Members send the token with their bearer token, guests with the stored UUID.
	 */
	suspend fun registerDevice(token: String) {
		if (session.isLoggedIn()) {
			deviceRegistrationApi.registerMemberDevice(DevicesBody(devices = listOf(token)), "Bearer ${session.auth0AccessToken}")
		} else {
			deviceRegistrationApi.registerGuestDevice(DevicesBody(session.getUuid(), listOf(token)))
		}
	}

	/**
	 * Turns the callback-based Auth0 userInfo request into a suspending call that
	 * Auth0UserInfoCallback resumes.
	 */
	private suspend fun syncGetAuth0MemberProfile(auth0AccessToken: String): Userbase =
		suspendCoroutine<Userbase> { continuation ->
			appConfig.let { config ->
				val auth0 = Auth0(config.getAuth0ClientId(), config.getAuth0Domain())
				AuthenticationAPIClient(auth0)
					.userInfo(auth0AccessToken)
					.start(
						Auth0UserInfoCallback(
							this@AccountRepository,
							continuation
						)
					)
			}
		}.run {
			// A profile without createdate gets the current time written to the Auth0 user
			// metadata first, and the returned copy carries that same time as its createdate.
			if (this.createdate != null) {
				this
			} else {
				ZonedDateTime.now().let {
					updateUserMetadata(
						authToken = auth0AccessToken,
						userId = userId ?: "",
						userMeta = mapOf("createdate" to it.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME))
					)
					this.copy(createdate = it.toLocalDateTime())
				}
			}
		}

	/**
	 * Suspends until MetadataUpdateCallback resumes the continuation, and returns whatever value
	 * it resumes with.
	 */
	internal suspend fun updateUserMetadata(authToken: String, userId: String, userMeta: Map<String, Any> ): Any? = suspendCoroutine { continuation ->
		appConfig.let { config ->
			UsersAPIClient(Auth0(config.getAuth0ClientId(), config.getAuth0BaseUrl()), authToken)
				.updateMetadata(userId, userMeta)
				.start(MetadataUpdateCallback(continuation))
		}
	}

	suspend fun getFavoriteBrandIdsFromCache(): List<String> = getAccount().brand?.split(",") ?: emptyList()

	/**
	 * Ids are joined with commas; an empty list stores an empty string.
	 */
	private fun setFavoriteBrandIds(favoriteBrandIds: List<String>) {
		session.favoriteBrandIds = favoriteBrandIds.joinToString(",")
	}

	suspend fun createGuestId(): LuxuryGuestIdResponse {
		return accountApi.createGuestId().data
	}

	/**
	 * A non-null access token is saved to the session before returning, so the new token is stored
	 * even when the caller ignores the result.
	 */
	suspend fun renewAuth0AccessToken(refreshToken: String): LuxuryRenewAuth0AccessTokenResponse {
		val response = accountApi.renewAuth0AccessToken(RenewTokenBody(refreshToken)).data
		response.accessToken?.let {
			session.auth0AccessToken = it
		}
		return response
	}

	/**
	 * Clears neither the caches nor the stored tokens. It records an unauthenticated-error event
	 * for the userinfo resource with the UUID and id token, then sends the LOGOUT broadcast
	 * through the application context.
	 */
	fun logout(){
		val resource = appConfig.getAuth0BaseUrl() + "/userinfo"
		requestQueue.addConfig(
			AnalyticsEvent.TrackUnauthenticatedError(
				resource,
				session.getUuid(),
				session.getAuth0IdToken()
			)
		)
		val intent = Intent("jp.co.syvarel.action.LOGOUT")
		LocalBroadcastManager.getInstance(context.applicationContext).sendBroadcast(intent)
	}

	/** The login use case reads the device store and the account store under these names. */
	internal val devicePreference: LoginSession get() = deviceInfo
	internal val accountPreference: AccountStore get() = session

	/** Refetches the account (see getAccountFromCache). */
	suspend fun fetchAccount(): Userbase = getAccountFromCache(this)

	fun requestMarketingCloudSync(userbase: Userbase) = Companion.requestMarketingCloudSync(userbase)

	/** Drops the cached account, news and segment data (the login has expired). */
	fun clear() {
		// Also empties syncCache and accountCache, so reSyncAccount refetches as well.
		listOf(userbaseCache, informationCache, segmentCache, syncCache, accountCache).forEach { it.clear() }
	}
}

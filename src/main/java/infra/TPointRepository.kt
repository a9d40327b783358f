/*
 * Wraps the TpointApi calls for T-Login linking, unlinking, app-ID token auth, auth-callback
 * checks and point inquiry. Each method reads the response's data, finds the status enum whose
 * code matches, and builds a linkresult object. It throws TPointException unless that status is in
 * an accepted set. Inquiry results are held in an ExpiringCache keyed by the current user ID, and
 * clear() empties it.
 */
package infra

import app.api.TpointApi
import app.api2.ConfigSource
import app.prefs.AccountStore
import infra.cache.ExpiringCache
import jp.co.syvarel.model.api.DataResponse
import jp.co.syvarel.model.api.TpointAccessTokenResponse
import jp.co.syvarel.model.api.TpointAuthCallbackResponse
import jp.co.syvarel.model.api.TpointInquiryResponse
import jp.co.syvarel.model.api.TpointLinkResponse
import jp.co.syvarel.model.api.TpointUnlinkResponse
import jp.co.syvarel.model.exception.TPointException
import linkresult.AppIdAuth as AppIdAuthResult
import linkresult.AppIdAuthStatus
import linkresult.Inquiry as InquiryResult
import linkresult.InquiryStatus
import linkresult.TLoginAuth as TLoginAuthResult
import linkresult.TLoginAuthStatus
import linkresult.TLoginLink as TLoginLinkResult
import linkresult.TLoginLinkStatus
import linkresult.TLoginUnlink as TLoginUnlinkResult
import linkresult.TLoginUnlinkStatus

/**
 * T-POINT API
 *
 * @param api [TpointApi]
 * @param tokenStore [ConfigSource]
 * @param appIdProvider [AccountStore]
 */
class TPointRepository(
	val api: TpointApi,
	val tokenStore: ConfigSource,
	val appIdProvider: AccountStore,
) {


	// repository -----------------------------------


	suspend fun requestTLoginLink(
		code: String,
		challengeCode: String,
	): TLoginLinkResult {

		// The user ID is read fresh on each call, so the link always targets whichever account is
		// current.
		val appId = appIdProvider.userId
		val res = api.link(code, challengeCode, appId).data

		// Linear search over the enum values. An unmatched code raises IllegalStateException
		// through error(), not TPointException, and the message includes statusErr.
		val status = TLoginLinkStatus.values().find {
			it.code == res.status
		} ?: error("unknown status. ${res.statusErr}")

		val f = TLoginLinkResult(
			status = status,
			statusError = res.statusErr,
			tlsc = res.tlsc,
			memId = res.memId,
		)
		// Only SUCCESS is returned. Any other known status is thrown as TPointException carrying
		// that status, so callers never receive a failed link result.
		if (f.status != TLoginLinkStatus.SUCCESS)
			throw TPointException(f.status)
		return f
	}


	suspend fun requestTLoginUnlink(): TLoginUnlinkResult {

		val appId = appIdProvider.userId
		val res = api.unlink(appId).data

		val status = TLoginUnlinkStatus.values().find {
			it.code == res.status
		} ?: error("unknown status")

		val f = TLoginUnlinkResult(
			status = status,
			memId = res.memId,
			netId = res.netId,
		)
		// NO_LINK is accepted, so unlinking an account that has no link returns normally instead
		// of throwing.
		val acceptStatus = setOf(
			TLoginUnlinkStatus.SUCCESS,
			TLoginUnlinkStatus.NO_LINK,
		)
		if (f.status !in acceptStatus)
			throw TPointException(f.status)
		return f
	}


	suspend fun authAppId(): AppIdAuthResult {

		val appId = appIdProvider.userId

		val res = api.getAccessToken(appId).data

		val status = AppIdAuthStatus.values().find {
			it.code == res.status
		} ?: error("unknown status")

		val f = AppIdAuthResult(
			status = status,
			appIdToken = res.appIdTkn,
			memberingFlag = res.memberingFlg,
		)
		// Only SUCCESS yields a token result. Every other known status throws.
		if (f.status != AppIdAuthStatus.SUCCESS)
			throw TPointException(f.status)
		return f
	}


	/**
	 * Uses only the id and otkn passed in and does not read the user ID.
	 */
	suspend fun checkTLoginIdAuth(
		id: String,
		otkn: String,
	): TLoginAuthResult {

		val res = api.authCallback(id, otkn).data

		val status = TLoginAuthStatus.values().find {
			it.code == res.status
		} ?: error("unknown status")

		val f = TLoginAuthResult(
			status = status,
			memId = res.memId,
			tlsc = res.tlsc,
			accessTkn = res.accessTkn,
		)
		// SUCCESS_NO_LINK also returns normally. Callers must check the status to tell an
		// authenticated but unlinked member from a linked one.
		val v = setOf(
			TLoginAuthStatus.SUCCESS,
			TLoginAuthStatus.SUCCESS_NO_LINK,
		)
		if (f.status !in v)
			throw TPointException(f.status)
		return f
	}


	// 照会結果をアプリIDごとにキャッシュする
	val inquiryCache =
		ExpiringCache<String, InquiryResult>(
			timeToLiveMin = 60,
		)


	suspend fun inquire(): InquiryResult {

		val appId = appIdProvider.userId

		// A cache hit returns before any API call. A cached result is served until it expires or
		// clear() runs, even if the server state changes.
		inquiryCache[appId]?.let { return it }

		val res = api.inquire(appId).data

		val status = InquiryStatus.values().find {
			it.code == res.status
		} ?: error("unknown status")

		// A null memId throws TPointException with PARAMETER_ERROR while the result is being
		// built, whatever status the server sent.
		val f = InquiryResult(
			status = status,
			pointResult = res.pointResult,
			tlsc = res.tlsc,
			memId = res.memId ?: throw TPointException(InquiryStatus.PARAMETER_ERROR),
			tid = res.tid,
			point = res.point,
			pointLimit = res.pointLimit,
			kikankoteiSu = res.kikankoteiSu,
			kikankoteiInfo = res.kikankoteiInfo,
		)
		val v = setOf(
			InquiryStatus.SUCCESS,
			InquiryStatus.NO_LINK,
		)
		// An accepted status still fails when tid is null.
		if (f.status !in v || f.tid == null)
			throw TPointException(f.status)
		// Only SUCCESS is cached. NO_LINK is returned but fetched again on the next call, so a
		// newly linked account shows up right away.
		if (f.status == InquiryStatus.SUCCESS) {
			inquiryCache.put(appId, f)
		}
		return f
	}

	/** Drops the cached point-card inquiries (the login has expired). */
	fun clear() = inquiryCache.clear()
}

package app.prefs

import android.content.SharedPreferences
import app.model.PointDisplayType
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

/**
 * Account data kept in shared preferences.
 * */
interface AccountStore {

    fun clear()

    var idToken: String

    var loginToken: String

    var userId: String

    var favoriteBrandIds: String

    var isSessionExpiredOnWebView: Boolean

    var pointCardDisplayStatus: PointDisplayType

    val isTPointTermsCompleted: Boolean
    /**
     * One-way switch: the flag is read-only through this interface, so this call is how callers
     * set it, and it can only set it to true.
     */
    fun setTPointTermsCompleted()

    var auth0AccessToken: String

    var auth0RefreshToken: String

    /** The Auth0 tokens under the names the web pages' URLs are built with. */
    val auth0AccessToken2: String get() = auth0AccessToken
    val auth0RefreshToken2: String get() = auth0RefreshToken

    var luxuryMemberId: String

    var luxuryGuestId: String

    var luxuryCreatedate: LocalDate

    var userTypeMember: Boolean

    var isPushSmilePointTokenSuccessfully: Boolean

    var isDisplayPopupSyvarelPointTransferFailure: Boolean

    var isReceivedInitialPoint: Boolean

    var isDoNotDisplayNextTimeConfirmPhone: Boolean

    var lastShowConfirmPhoneSMSTimestamp: LocalDate

    var totalGuestSyvarelPoint: Long

    var lastUsePointService: String?

    /** The account's session key; logout clears it with the rest of the account. */
    fun getSessionKey(): String?

    fun registerOnSharedPreferenceChangeListener(observer: SharedPreferences.OnSharedPreferenceChangeListener)
    /**
     * Takes the listener type rather than PreferenceChangeObserver. Pass the same instance that
     * was registered, or that one stays attached.
     */
    fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener)

    /** A logged-in member, as opposed to a guest. */
    fun isLoggedIn(): Boolean = userTypeMember

    fun isUserTypeMember(): Boolean = userTypeMember

    /** The token member requests carry as their bearer token. */
    fun getAccessToken(): String = auth0AccessToken

    /** The Auth0 token the access token is renewed with. */
    fun getAuth0IdToken(): String = auth0RefreshToken

    /** The guest id the account API knows a guest by (also its uuid). */
    fun getGuestId(): String = luxuryGuestId

    /** The id the coupon APIs know the user by: a member's id, else the guest id. */
    fun getUuid(): String = if (userTypeMember) luxuryMemberId else luxuryGuestId

    fun getGuestCreatedDate(): LocalDateTime = luxuryCreatedate.atStartOfDay()
}

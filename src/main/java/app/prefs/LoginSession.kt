/*
 * Declares, without implementing, what a login session store offers: session checks and resets,
 * access and refresh tokens with their expiry and refresh dates, the user's identity and profile
 * fields, settings flags, and verification and retry state. Every date uses LocalDateTime under
 * the DateTime alias. Many setters accept null while their getters return non-null values, so an
 * implementation must turn a stored null into some non-null result.
 */
package app.prefs

import org.threeten.bp.LocalDateTime as DateTime

interface LoginSession {
    /** Whether the my-page's update announcement was shown; set once it is. */
    val isTPointTermsCompleted2: Boolean
    /**
     * It takes no argument, so this method can only mark the announcement as shown and never
     * unmark it.
     */
    fun setUpdateAnnouncementShown()

    // Session Management
    fun isSessionActive(): Boolean
    fun clearSessionCache()
    fun hasSession(): Boolean

    fun refreshSession()

    fun clearAll()

    // Token (Access & Refresh)
    fun clearTokens()

    fun hasAccessToken(): Boolean
    fun setAccessToken(value: String)
    fun getAccessToken(): String

    fun getRefreshToken(): String
    fun getSessionKey(): String?
    fun setSessionKey(value: String)
    fun setRefreshToken(value: String?)

    /**
     * The date getters return non-null values, so an implementation must produce a DateTime even
     * before the matching setter has been called.
     */
    fun getExpiryDate(): DateTime
    fun setExpiryDate(value: DateTime)

    fun getLastRefreshDate(): DateTime
    fun setLastRefreshDate(value: DateTime)

    // User Session Identity
    fun getCustomerId(): String
    fun setCustomerId(value: String?)

    fun setCustomerName(value: String?)

    fun setRegion(value: String?)
    fun getRegion(): String

    fun getLastLoginDate(): DateTime
    fun setLastLoginDate(value: DateTime)

    fun getCreatedDate(): DateTime
    fun setCreatedDate(value: DateTime)

    // User Account Profile
    fun getNickname(): String?
    fun setNickname(value: String?)

    fun getPhoneNumber(): String
    fun setPhoneNumber(value: String?)
    fun isPhoneNumberSet(): Boolean
    fun clearPhoneNumber()

    fun getMemberCode(): String
    fun setMemberCode(value: String?)

    fun getAvatarUrl(): String
    fun setAvatarUrl(value: String)
    fun isAvatarSet(): Boolean

    fun getLocale(): String
    fun setLocale(value: String?)

    // App Preferences & Settings
    fun isLocaleSet(): Boolean
    fun setLoggedIn(value: Boolean)

    fun isLoggedOut(): Boolean

    fun isBiometricEnabled(): Boolean
    fun setBiometricEnabled(value: Boolean)

    fun isStoreCardLinked(): Boolean
    fun isPremium(): Boolean

    fun isNotificationsEnabled(): Boolean
    fun setNotificationsEnabled(value: Boolean)

    fun getDeviceToken(): String
    fun setDeviceToken(value: String?)

    fun hasAcceptedTerms(): Boolean

    fun isGuestUser(): Boolean
    fun setGuestUser(value: Boolean)

    fun markTutorialSeen()
    fun setTutorialSeen(value: Boolean)

    fun isAvatarReady(): Boolean

    // Security & Validation
    fun setVerified(value: Boolean)
    fun isVerified(): Boolean

    fun isPendingVerification(): Boolean

    /**
     * The interface declares no increment, so callers advance the counter by reading it and
     * writing back a new value.
     */
    fun setRetryCount(value: Int)
    fun getRetryCount(): Int

    fun resetRetry()
    fun resetRetryCount()

    fun setRememberMe(value: Boolean)
    fun clearRememberMe()
    fun isRememberMe(): Boolean

    fun clearGuestData()
    fun isAppRecreate(): Boolean
    fun resetSession()
}

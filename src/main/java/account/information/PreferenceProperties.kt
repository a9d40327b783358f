package account.information

import app.prefs.AccountStore
import app.prefs.LoginSession
import org.threeten.bp.LocalDateTime

/*
 * The preference values the account use cases read and write in property form, on the getters and
 * setters LoginSession and AccountStore declare.
 */
internal var LoginSession.sessionKey: String
    get() = getSessionKey().orEmpty()
    set(value) = setSessionKey(value)

internal var LoginSession.accessToken: String
    get() = getAccessToken()
    set(value) = setAccessToken(value)

internal val LoginSession.avatarUrl: String get() = getAvatarUrl()

internal val LoginSession.lastLoginDate get() = getLastLoginDate()

/** The member id a guest's access token is compared with (as in the point transfer). */
internal val AccountStore.userId1: String get() = luxuryMemberId

/** When the news list was last read: the newest update date it showed (the latest-information date). */
internal fun LoginSession.geInformationLastCheckedDate() = getLastRefreshDate()

internal fun LoginSession.setInformationLastCheckedDate(value: LocalDateTime) = setLastRefreshDate(value)

/**
 * When every news item was marked read; the badge rule ([CheckBadgeVisibilityUsecase]) compares
 * the newest update with this date.
 */
internal fun LoginSession.setBootingInformationDate(value: LocalDateTime) = setLastLoginDate(value)

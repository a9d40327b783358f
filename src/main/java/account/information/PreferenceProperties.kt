package account.information

import app.prefs.AccountStore
import app.prefs.LoginSession

/*
 * The preference values the account use cases read and write in property form, on the getters and
 * setters LoginSession and AccountStore declare.
 */
internal var LoginSession.sessionKey: String
    get() = getSessionKey()
    set(value) = setSessionKey(value)

internal var LoginSession.accessToken: String
    get() = getAccessToken()
    set(value) = setAccessToken(value)

internal val LoginSession.avatarUrl: String get() = getAvatarUrl()

internal val LoginSession.lastLoginDate get() = getLastLoginDate()

/** The member id a guest's access token is compared with (as in the point transfer). */
internal val AccountStore.userId1: String get() = luxuryMemberId

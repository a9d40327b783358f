package jp.co.syvarel.push

import app.api2.ConfigSource
import app.prefs.LoginSession
import infra.SmilePointRepository

// The preference, config and repository members the messaging service reads, under the names it
// uses for them.

/** Whether the device token was confirmed as registered. */
internal var LoginSession.verified: Boolean
    get() = isVerified()
    set(value) = setVerified(value)

internal val LoginSession.region: String? get() = getRegion()

/** The user id the token was last sent for. */
internal var LoginSession.phoneNumber: String?
    get() = getPhoneNumber()
    set(value) = setPhoneNumber(value)

/** The token last sent. */
internal var LoginSession.customerId: String?
    get() = getCustomerId()
    set(value) = setCustomerId(value)

/** Set while the point history screen is open (the use case keeps it as isSyncing). */
internal val SmilePointRepository.isSmilePointActivityExisted: Boolean get() = isSyncing

/** Makes the web settings ready before the deep-link handler reads them. */
internal fun ConfigSource.setup() = ensureInitialized()

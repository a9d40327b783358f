package app.userproperty

import org.threeten.bp.temporal.TemporalAccessor

/**
 * User properties: each one sets a single named property (FirebaseUserPropertyTracker names them).
 */
sealed class AnalyticsEvent {

    /**
     * Callers pass the 1-based code of a constant: MEMBER is 1, GUEST 2, NONE 3.
     */
    enum class Membership { MEMBER, GUEST, NONE }

    /**
     * 1-based codes as well: AUTHORIZED is 1, DENIED 2.
     */
    enum class Permission { AUTHORIZED, DENIED }

    data class MemberType(val value: Membership) : AnalyticsEvent() {
        constructor(code: Int) : this(Membership.values()[code - 1])
    }

    data class NotificationSettings(val value: Permission) : AnalyticsEvent() {
        constructor(code: Int) : this(Permission.values()[code - 1])
    }

    data class Latitude(val value: String) : AnalyticsEvent()

    data class Longitude(val value: String) : AnalyticsEvent()

    data class FbInstallId(val value: String) : AnalyticsEvent()

    data class BluetoothSetting(val value: Boolean) : AnalyticsEvent()

    data class CustomAttribute(val name: String, val value: String) : AnalyticsEvent()

    /**
     * The time of a table payment check; sent as its Tokyo date.
     */
    data class PaymentCheckEvent(val value: TemporalAccessor) : AnalyticsEvent()
}

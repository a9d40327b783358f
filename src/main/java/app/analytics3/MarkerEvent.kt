package app.analytics3

/**
 * Marks a screen view. The group's type code picks the screen: type 1 is [AnalyticsScreen.SPLASH],
 * type 33 is [AnalyticsScreen.EC_ORDER].
 */
interface MarkerEvent : Typed {
    fun markerId(): AnalyticsScreen = AnalyticsScreen.values()[type - 1]
}

/**
 * The screens, in type-code order; FirebaseEventTracker names them by ordinal.
 */
enum class AnalyticsScreen {
    SPLASH,
    TUTORIAL,
    NOTIFICATION_SETTING,
    LOCATION_PERMISSION,
    LEGAL,
    LOGIN,
    ACCOUNT_INPUT,
    BRAND_SELECT,
    ACCOUNT_COMPLETE,
    LOGIN_INPUT,
    HOME,
    COUPON,
    COUPON_BASKET,
    COUPON_DETAIL,
    BRAND_COUPON,
    ACCOUNT_COUPON,
    CAMPAIGN,
    ACCOUNT,
    ACCOUNT_DETAIL,
    NEWS,
    NEWS_DETAIL,
    QA,
    CONTACT,
    UNSUBSCRIBE,
    POINT_CARD_SETTINGS,
    STORE_SEARCH,
    T_POINT_WEB,
    T_POINT_BARCODE_WEB,
    STORE_VISIT,
    ORDER,
    TAKEOUT_ORDER,
    POINT_HISTORY,
    EC_ORDER
}

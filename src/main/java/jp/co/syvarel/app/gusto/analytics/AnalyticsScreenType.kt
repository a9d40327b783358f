/*
 * Lists the screens that can be reported, each with a fixed integer id. The ids run from 0 to 75
 * in declaration order, with no gaps or repeats.
 */
package jp.co.syvarel.app.gusto.analytics

/**
 * The id is set by hand rather than taken from ordinal, though the two are currently equal.
 * Inserting a constant mid-list would shift ordinals but not ids.
 */
enum class AnalyticsScreenType(val id: Int) {
    UNKNOWN(0),
    HOME(1),
    HOME_AD(2),
    HOME_AD_WEB(3),
    HOME_CAMPAIGN_WEB(4),
    SHOP(5),
    SHOP_DETAIL(6),
    SHOP_SEARCH(7),
    SHOP_SEARCH_PREFECTURE(8),
    SHOP_SEARCH_AREA(9),
    SHOP_SEARCH_RESULT_LIST(10),
    SHOP_NEARBY(11),
    SHOP_FAVORITE(12),
    COUPON(13),
    COUPON_USE_CONDITION(14),
    MENU(15),
    MENU_DETAIL(16),
    MENU_ALLERGEN(17),
    DELIVERY(18),
    MORE(19),
    MORE_REGISTER(20),
    MORE_KIDS(21),
    MORE_FAVORITE_SHOP(22),
    MORE_MAIL(23),
    MORE_PUSH(24),
    MORE_HOW_TO_USE(25),
    MORE_FAQ(26),
    MORE_SUPPORT(27),
    MORE_AGREEMENT(28),
    MORE_PRIVACY_POLICY(29),
    MORE_LOGIN(30),
    MORE_UNREGISTER(31),
    MORE_USER_ATTRIBUTE(32),
    MENU_FAIR(33),
    MORE_CHANGE_PASSWORD(34),
    MORE_CHANGE_MAIL(35),

    /**
     * The point screens continue the numbering at 36, straight after MORE_CHANGE_MAIL at 35.
     */
    POINT_SAVE(36),
    POINT_EXCHANGE(37),
    POINT_CHECKIN_LIST(38),
    POINT_CHECKIN_SHOP(39),
    POINT_CHECKIN_COMPLETE(40),
    POINT_TWITTER_POST(41),
    POINT_TWITTER_COMPLETE(42),
    POINT_FACEBOOK_POST(43),
    POINT_FACEBOOK_COMPLETE(44),

    MORE_RESTORATION(45),
    MORE_BKCODE(46),
    MORE_APP(47),
    MORE_FORM_CONFIRM(48),
    MORE_MIGRATION(49),
    MORE_OTHERS(50),

    POINT_COUPON_DETAIL(51),
    POINT_COUPON_COMPLETE(52),
    TPOINT_TERMS(53),
    TPOINT_LOGIN(54),
    TPOINT_BCD(55),
    MORE_FORM_TPOINT(56),

    POINT_HISTORY(57),

    ACCOUNT_REGISTER(58),
    ACCOUNT_REGISTER_CONFIRM(59),
    ACCOUNT_INFO(60),
    ACCOUNT_MAIL(61),
    ACCOUNT_MAIL_CONFIRM(62),
    ACCOUNT_PASSWORD(63),
    ACCOUNT_PASSWORD_INPUT(64),
    ACCOUNT_RESTORE(65),

    FIRST_ENQUETE(66),
    SETTING_BRAND_TAB(67),
    SETTING_BRAND_EDIT(68),
    CONTACT_US_SYVAREL(69),
    CONTACT_US_TPOINT(70),
    RE_ENQUETE(71),
    FIRST_HOW_TO_USE(72),
    OTHER_TAB(73),
    NOTIFICATION_HISTORY(74),
    /**
     * LOGIN_POPUP has the highest id, 75, so appending a new constant with 76 keeps the ids unique
     * and gap-free.
     */
    LOGIN_POPUP(75)
}

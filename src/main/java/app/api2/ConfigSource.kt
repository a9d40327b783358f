package app.api2

/**
 * Every member takes no arguments. Text members return a non-null String unless the type is marked
 * nullable. Run members return nothing, so their effect shows only through side effects.
 */
interface ConfigSource {
    fun textUpperA(): String
    fun runUpperAZero()
    fun textUpperB(): String
    fun runUpperBZero()
    fun textUpperC(): String
    fun runUpperCZero()
    fun textUpperD(): String
    fun textUpperDZero(): String
    fun textUpperE(): String
    fun textUpperEZero(): String
    fun textUpperF(): String
    fun textUpperFZero(): String
    fun textUpperG(): String
    fun runUpperGZero()
    fun textUpperH(): String
    fun textUpperI(): String
    fun textUpperJ(): String
    fun textUpperK(): String
    fun textUpperL(): String
    fun textUpperM(): String
    fun runUpperN()
    fun textUpperO(): String
    fun textUpperP(): String
    fun textUpperQ(): String
    fun textUpperR(): String
    fun textUpperS(): String
    fun textUpperT(): String
    fun textUpperU(): String
    fun textUpperV(): String
    fun textUpperW(): String
    fun textUpperX(): String
    fun textUpperY(): String
    fun textUpperZ(): String
    fun textLowerA(): String
    fun runLowerAZero()
    fun textLowerB(): String
    fun textLowerBZero(): String
    fun runLowerC()
    fun textLowerCZero(): String
    /**
     * This is the only member that returns several values, and it returns them as an Array rather
     * than a List.
     */
    fun textsLowerD(): Array<String>
    /**
     * May return null, so callers must handle a missing value.
     */
    fun textLowerDZero(): String?
    fun textLowerE(): String
    fun textLowerEZero(): String
    fun textLowerF(): String
    fun textLowerFZero(): String
    fun textLowerG(): String
    /**
     * Nullable like textLowerDZero, so it needs the same null check.
     */
    fun textLowerGZero(): String?
    fun textLowerH(): String
    fun textLowerHZero(): String
    fun runLowerI()
    fun textLowerIZero(): String
    fun runLowerJ()
    fun textLowerJZero(): String
    fun textLowerK(): String
    fun runLowerKZero()
    fun textLowerL(): String
    fun textLowerLZero(): String
    fun textLowerM(): String
    fun textLowerMZero(): String
    fun textLowerN(): String
    fun textLowerNZero(): String
    fun textLowerO(): String
    fun textLowerOZero(): String
    fun textLowerP(): String
    fun runLowerPZero()
    fun textLowerQ(): String
    fun runLowerQZero()
    fun runLowerR()
    fun textLowerRZero(): String
    fun textLowerS(): String
    fun textLowerSZero(): String
    fun textLowerT(): String
    fun textLowerTZero(): String
    fun runLowerU()
    fun textLowerUZero(): String
    fun textLowerV(): String
    fun runLowerVZero()
    fun textLowerW(): String
    fun runLowerWZero()
    fun textLowerX(): String
    fun runLowerXZero()
    fun textLowerY(): String
    fun runLowerYZero()
    fun textLowerZ(): String
    fun textLowerZZero(): String

    /**
     * Network setup, read by name: the base URL of each API host, the Auth0 tenant, and whether
     * HTTP logging is on.
     */
    fun getAppDataBaseUrl(): String
    fun getAuthBaseUrl(): String
    fun getOnlinePaymentBaseUrl(): String
    fun getPointGatewayBaseUrl(): String
    fun getIdBaseUrl(): String
    fun getTablePaymentBaseUrl(): String
    fun getCouponBaseUrl(): String
    fun getLoginBaseUrl(): String
    fun getEReceiptBaseUrl(): String
    fun getPointPublicBaseUrl(): String
    fun getAccountAuthBaseUrl(): String
    fun getVeritransBaseUrl(): String
    /**
     * The card-payment URL; the payment client gives requests to its host a longer timeout.
     */
    fun getConfig(): String
    fun getAuth0ClientId(): String
    fun getAuth0Domain(): String
    fun getAuth0BaseUrl(): String
    fun isDebug(): Boolean
    /** The key of the user metadata map in the Auth0 profile, and the key read when it is missing. */
    fun userMetaKey(): String
    fun userMetaFallbackKey(): String

    /**
     * Web views and link checks, read by name: making the settings ready before a page loads, the
     * web base URL and the login host, the pages the in-app browsers stay on or open, and the
     * hosts they trust.
     */
    fun initialize()
    fun load()
    fun refresh()
    fun ensureInitialized()
    val baseUrl: String
    fun loginUrl(): String
    fun getLoginHost(): String
    val homeUrl: String
    val storeBaseUrl: String
    fun getWebUrl(): String
    fun getApiUrl(): String
    fun getAuthUrl(): String
    fun getTopUrl(): String
    fun getContentsUrl(): String
    fun getRegisterUrl(): String
    fun getWhiteListUrls(): List<String>
    fun getAllowedHost(): String
    fun getBaseHost(): String
    fun getMyPageUrl(): String
    fun getMyPageTopUrl(): String
    fun getServiceUrl(): String
    /** The news detail page; the navigator appends the news id and the device values. */
    fun informationDetailUrl(): String

    /**
     * In-store payment, read by name: the host of the table QR codes' links, the card-token API
     * key, the card authentication callback, the point pages (own points, linking T/R/d points,
     * their terms and FAQ) with the URLs they return to, and the how-to-pay page.
     */
    val host: String
    val mdkTokenApiKey: String
    fun callbackUrl(): String
    val pointUrl: String
    fun pointServiceBaseUrl(): String
    fun pointServiceUrlSecondary(): String
    fun pointServiceUrlTertiary(): String
    val linkCallbackUrl: String
    val linkReturnUrl: String
    val linkRedirectUrl: String
    val eulaUrl: String
    fun rakutenPointFaqUrl(): String
    fun currentUrl(): String

    /**
     * Terms of use, read by name: the terms page the terms screen shows, and the page it loads
     * behind it to update the integrated ID.
     */
    val termsUrl: String
    val integratedIdUpdateUrl: String

    /**
     * Account pages, read by name: the contact form, the unsubscribe pages (the flagged one for
     * members the point service marks), the partner redirect page, and the phone number the
     * phone-confirmation dialog opens.
     */
    val contactUsUrl: String
    val unsubscribeUrl: String
    val flaggedUnsubscribeUrl: String
    val anpanmanUrl: String
    val phoneNumber: String

    /**
     * Online order, read by name: the logout and login pages the account screen's web client
     * watches, and the takeout screen's visited-shop pages (the member's one takes the tokens).
     */
    val logoutUrl: String
    val loginUrl: String

    /**
     * My-page, read by name: the takeout and new-EC order histories (the page appends the tokens),
     * the FAQ, the privacy policy and the identification pages.
     */
    val orderHistoryUrl: String
    val orderHistoryNewEcUrl: String
    val faqUrl: String
    val privacyUrl: String
    val identificationUrl: String
    fun getMemberVisitedShopUrl(): String
    fun getVisitedShopUrl(): String

    /**
     * Online order, read by name: the web shop's base URL (its top and login pages), the base URL
     * of the order buttons' images, and the EC site's host (menu, register and history pages).
     */
    fun webBaseUrl(): String
    fun imageBaseUrl(): String
    val ecsiteHost: String

    /**
     * Member info, read by name: the web pages that register or change each profile item.
     */
    fun mailChangeUrl(): String
    fun passwordChangeUrl(): String
    fun nicknameChangeUrl(): String
    fun genderChangeUrl(): String
    fun birthdayChangeUrl(): String
    fun areaChangeUrl(): String
    fun childChangeUrl(): String
    fun phoneChangeUrl(): String
    fun phoneSmsChangeUrl(): String
    fun nameChangeUrl(): String
}

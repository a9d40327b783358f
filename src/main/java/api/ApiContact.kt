package api

import app.api2.ConfigSource

/**
 * The app's settings: the Marketing Cloud registration that SyvarelApp reads, the API hosts of the
 * network setup, and the other ConfigSource values. Each value is a system property named
 * "syvarel.config.<key>"; an API host falls back to "syvarel.config.apiBaseUrl", which defaults
 * to a server on this machine (http://127.0.0.1:8080/); the contact form to that server as localhost.
 */
object ApiContact : ConfigSource {

    private const val PREFIX = "syvarel.config."
    private const val DEFAULT_BASE_URL = "http://127.0.0.1:8080/"

    private fun setting(key: String, default: String): String = System.getProperty(PREFIX + key) ?: default

    private fun baseUrl(key: String): String = setting(key, setting("apiBaseUrl", DEFAULT_BASE_URL))

    // Marketing Cloud registration (SyvarelApp): application id, access token, sender id,
    // server URL and MID.
    fun H(): String = setting("marketingCloudApplicationId", "")

    fun m(): String = setting("marketingCloudAccessToken", "")

    fun F0(): String = setting("marketingCloudSenderId", "")

    fun V(): String = baseUrl("marketingCloudServerUrl")

    fun x(): String = setting("marketingCloudMid", "")

    override fun getAppDataBaseUrl(): String = baseUrl("appDataBaseUrl")
    override fun getAuthBaseUrl(): String = baseUrl("authBaseUrl")
    override fun getOnlinePaymentBaseUrl(): String = baseUrl("onlinePaymentBaseUrl")
    override fun getPointGatewayBaseUrl(): String = baseUrl("pointGatewayBaseUrl")
    override fun getIdBaseUrl(): String = baseUrl("idBaseUrl")
    override fun getTablePaymentBaseUrl(): String = baseUrl("tablePaymentBaseUrl")
    override fun getCouponBaseUrl(): String = baseUrl("couponBaseUrl")
    override fun getLoginBaseUrl(): String = baseUrl("loginBaseUrl")
    override fun getEReceiptBaseUrl(): String = baseUrl("eReceiptBaseUrl")
    override fun getPointPublicBaseUrl(): String = baseUrl("pointPublicBaseUrl")
    override fun getAccountAuthBaseUrl(): String = baseUrl("accountAuthBaseUrl")
    override fun getVeritransBaseUrl(): String = baseUrl("veritransBaseUrl")
    override fun getConfig(): String = baseUrl("cardPaymentUrl")
    override fun getAuth0ClientId(): String = setting("auth0ClientId", "")
    // the sign-in service (Auth0), whose SDK takes HTTPS only: the local server's HTTPS port
    override fun getAuth0Domain(): String = setting("auth0Domain", "127.0.0.1:8443")
    override fun getAuth0BaseUrl(): String = setting("auth0BaseUrl", "https://" + getAuth0Domain() + "/")
    /** The host the Remote Config stand-in (stubs/com/google/firebase/remoteconfig) fetches its values from. */
    fun getRemoteConfigBaseUrl(): String = baseUrl("remoteConfigBaseUrl")
    override fun isDebug(): Boolean = setting("debug", "false").toBoolean()
    override fun userMetaKey(): String = setting("userMetaKey", "https://" + getAuth0Domain() + "/user_metadata")
    override fun userMetaFallbackKey(): String = setting("userMetaFallbackKey", "user_metadata")

    // The remaining ConfigSource values, under their short keys. The members without a result
    // give nothing to read.
    override fun textUpperA(): String = setting("A", "")
    override fun runUpperAZero() = Unit
    override fun textUpperB(): String = setting("B", "")
    override fun runUpperBZero() = Unit
    override fun textUpperC(): String = setting("C", "")
    override fun runUpperCZero() = Unit
    override fun textUpperD(): String = setting("D", "")
    override fun textUpperDZero(): String = setting("D0", "")
    override fun textUpperE(): String = setting("E", "")
    override fun textUpperEZero(): String = setting("E0", "")
    override fun textUpperF(): String = setting("F", "")
    override fun textUpperFZero(): String = F0()
    override fun textUpperG(): String = setting("G", "")
    override fun runUpperGZero() = Unit
    override fun textUpperH(): String = H()
    override fun textUpperI(): String = setting("I", "")
    override fun textUpperJ(): String = setting("J", "")
    override fun textUpperK(): String = setting("K", "")
    override fun textUpperL(): String = setting("L", "")
    override fun textUpperM(): String = setting("M", "")
    override fun runUpperN() = Unit
    override fun textUpperO(): String = setting("O", "")
    override fun textUpperP(): String = setting("P", "")
    override fun textUpperQ(): String = setting("Q", "")
    override fun textUpperR(): String = setting("R", "")
    override fun textUpperS(): String = setting("S", "")
    override fun textUpperT(): String = setting("T", "")
    override fun textUpperU(): String = setting("U", "")
    override fun textUpperV(): String = V()
    override fun textUpperW(): String = setting("W", "")
    override fun textUpperX(): String = setting("X", "")
    override fun textUpperY(): String = setting("Y", "")
    override fun textUpperZ(): String = setting("Z", "")
    override fun textLowerA(): String = setting("a", "")
    override fun runLowerAZero() = Unit
    override fun textLowerB(): String = setting("b", "")
    override fun textLowerBZero(): String = setting("b0", "")
    override fun runLowerC() = Unit
    override fun textLowerCZero(): String = setting("c0", "")
    override fun textsLowerD(): Array<String> = setting("d", "").split(",").filter { it.isNotEmpty() }.toTypedArray()
    override fun textLowerDZero(): String? = System.getProperty(PREFIX + "d0")
    override fun textLowerE(): String = setting("e", "")
    override fun textLowerEZero(): String = setting("e0", "")
    override fun textLowerF(): String = setting("f", "")
    override fun textLowerFZero(): String = setting("f0", "")
    override fun textLowerG(): String = setting("g", "")
    override fun textLowerGZero(): String? = System.getProperty(PREFIX + "g0")
    override fun textLowerH(): String = setting("h", "")
    override fun textLowerHZero(): String = setting("h0", "")
    override fun runLowerI() = Unit
    override fun textLowerIZero(): String = setting("i0", "")
    override fun runLowerJ() = Unit
    override fun textLowerJZero(): String = setting("j0", "")
    override fun textLowerK(): String = setting("k", "")
    override fun runLowerKZero() = Unit
    override fun textLowerL(): String = setting("l", "")
    override fun textLowerLZero(): String = setting("l0", "")
    override fun textLowerM(): String = m()
    override fun textLowerMZero(): String = setting("m0", "")
    override fun textLowerN(): String = setting("n", "")
    override fun textLowerNZero(): String = setting("n0", "")
    override fun textLowerO(): String = setting("o", "")
    override fun textLowerOZero(): String = setting("o0", "")
    override fun textLowerP(): String = setting("p", "")
    override fun runLowerPZero() = Unit
    override fun textLowerQ(): String = setting("q", "")
    override fun runLowerQZero() = Unit
    override fun runLowerR() = Unit
    override fun textLowerRZero(): String = setting("r0", "")
    override fun textLowerS(): String = setting("s", "")
    override fun textLowerSZero(): String = setting("s0", "")
    override fun textLowerT(): String = setting("t", "")
    override fun textLowerTZero(): String = setting("t0", "")
    override fun runLowerU() = Unit
    override fun textLowerUZero(): String = setting("u0", "")
    override fun textLowerV(): String = setting("v", "")
    override fun runLowerVZero() = Unit
    override fun textLowerW(): String = setting("w", "")
    override fun runLowerWZero() = Unit
    override fun textLowerX(): String = x()
    override fun runLowerXZero() = Unit
    override fun textLowerY(): String = setting("y", "")
    override fun runLowerYZero() = Unit
    override fun textLowerZ(): String = setting("z", "")
    override fun textLowerZZero(): String = setting("z0", "")

    // Web views and link checks: the settings need no preparing here; the web base URL, the login
    // domain and host, the pages the in-app browsers stay on or open, and the hosts they trust.
    override fun initialize() = Unit
    override fun load() = Unit
    override fun refresh() = Unit
    override fun ensureInitialized() = Unit
    override val baseUrl: String get() = baseUrl("webBaseUrl")
    override fun loginUrl(): String = setting("loginDomain", getAuth0Domain())
    override fun getLoginHost(): String = getLoginBaseUrl()
    override val homeUrl: String get() = baseUrl("homeUrl")
    override val storeBaseUrl: String get() = baseUrl("storeBaseUrl")
    override fun getWebUrl(): String = baseUrl("webUrl")
    override fun getApiUrl(): String = baseUrl("apiUrl")
    override fun getAuthUrl(): String = baseUrl("authUrl")
    override fun getTopUrl(): String = baseUrl("topUrl")
    override fun getContentsUrl(): String = baseUrl("contentsUrl")
    override fun getRegisterUrl(): String = baseUrl("registerUrl")
    override fun getWhiteListUrls(): List<String> = setting("whiteListUrls", "").split(",").filter { it.isNotEmpty() }
    override fun getAllowedHost(): String = setting("allowedHost", "127.0.0.1")
    override fun getBaseHost(): String = setting("baseHost", "127.0.0.1")
    override fun getMyPageUrl(): String = baseUrl("myPageUrl")
    override fun getMyPageTopUrl(): String = baseUrl("myPageTopUrl")
    override fun getServiceUrl(): String = baseUrl("serviceUrl")
    override fun informationDetailUrl(): String = baseUrl("informationDetailUrl")

    // In-store payment: the QR link host, the card-token API key, and the payment and point pages.
    override val host: String get() = setting("paymentLinkHost", "127.0.0.1")
    override val mdkTokenApiKey: String get() = setting("mdkTokenApiKey", "local-token-api-key")
    override fun callbackUrl(): String = baseUrl("paymentAuthCallbackUrl")
    override val pointUrl: String get() = baseUrl("pointUrl")
    override fun pointServiceBaseUrl(): String = baseUrl("tPointLinkUrl")
    override fun pointServiceUrlSecondary(): String = baseUrl("rPointLinkUrl")
    override fun pointServiceUrlTertiary(): String = baseUrl("dPointLinkUrl")
    override val linkCallbackUrl: String get() = baseUrl("pointLinkCallbackUrl")
    override val linkReturnUrl: String get() = baseUrl("pointLinkReturnUrl")
    override val linkRedirectUrl: String get() = baseUrl("pointLinkRedirectUrl")
    override val eulaUrl: String get() = baseUrl("tPointEulaUrl")
    override fun rakutenPointFaqUrl(): String = baseUrl("rPointFaqUrl")
    override fun currentUrl(): String = baseUrl("howToUsePaymentUrl")

    // Terms of use: the terms page and the integrated-ID update page behind it.
    override val termsUrl: String get() = baseUrl("termsUrl")
    override val integratedIdUpdateUrl: String get() = baseUrl("integratedIdUpdateUrl")

    // Account pages: contact form, unsubscribe pages, partner redirect page, phone-confirmation number.
    // The contact form defaults to the API server named localhost: off the web base URL, whose links the web
    // client hands to a filter the contact screen doesn't set, so the page's /close closes the screen.
    override val contactUsUrl: String get() = setting("contactUsUrl", setting("apiBaseUrl", DEFAULT_BASE_URL).replaceFirst("//127.0.0.1", "//localhost"))
    override val unsubscribeUrl: String get() = baseUrl("unsubscribeUrl")
    override val flaggedUnsubscribeUrl: String get() = baseUrl("flaggedUnsubscribeUrl")
    override val anpanmanUrl: String get() = baseUrl("anpanmanUrl")
    override val phoneNumber: String get() = setting("phoneNumber", "")

    // Online order: logout and login pages, the visited-shop pages of the takeout screen.
    override val logoutUrl: String get() = baseUrl("logoutUrl")
    override val loginUrl: String get() = baseUrl("loginPageUrl")

    // My-page: order histories, FAQ, privacy policy, identification pages.
    override val orderHistoryUrl: String get() = baseUrl("orderHistoryUrl")
    override val orderHistoryNewEcUrl: String get() = baseUrl("orderHistoryNewEcUrl")
    override val faqUrl: String get() = baseUrl("faqUrl")
    override val privacyUrl: String get() = baseUrl("privacyUrl")
    override val identificationUrl: String get() = baseUrl("identificationUrl")
    override fun getMemberVisitedShopUrl(): String = baseUrl("memberVisitedShopUrl")
    override fun getVisitedShopUrl(): String = baseUrl("visitedShopUrl")

    // online order
    override fun webBaseUrl(): String = baseUrl("orderlyWebBaseUrl").trimEnd('/')
    override fun imageBaseUrl(): String = baseUrl("orderlyImageBaseUrl").trimEnd('/')
    override val ecsiteHost: String get() = baseUrl("ecsiteHost").trimEnd('/')

    // Member info: the register/change page of each profile item.
    override fun mailChangeUrl(): String = baseUrl("mailChangeUrl")
    override fun passwordChangeUrl(): String = baseUrl("passwordChangeUrl")
    override fun nicknameChangeUrl(): String = baseUrl("nicknameChangeUrl")
    override fun genderChangeUrl(): String = baseUrl("genderChangeUrl")
    override fun birthdayChangeUrl(): String = baseUrl("birthdayChangeUrl")
    override fun areaChangeUrl(): String = baseUrl("areaChangeUrl")
    override fun childChangeUrl(): String = baseUrl("childChangeUrl")
    override fun phoneChangeUrl(): String = baseUrl("phoneChangeUrl")
    override fun phoneSmsChangeUrl(): String = baseUrl("phoneSmsChangeUrl")
    override fun nameChangeUrl(): String = baseUrl("nameChangeUrl")
}

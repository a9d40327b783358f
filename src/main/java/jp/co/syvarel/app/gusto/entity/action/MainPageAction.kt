/*
 * Turns an Intent's action extras and data URI into exactly one call on IMainPageView. The flow
 * goes from action(intent), through the companion's type(), to action(brand, type, uri), which
 * picks the view method. The companion's link() maps the URI host to a LINK. Its brand() maps the
 * brand query parameter to a BrandCode, using the enabled tabs. actionPrivate is a separate entry
 * that handles only the PRIVATE type and otherwise hands control back through its init callback.
 */
package jp.co.syvarel.app.gusto.entity.action

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import core.log.AppLogger
import jp.co.syvarel.app.gusto.entity.brand.Brand
import jp.co.syvarel.app.gusto.entity.brand.BrandCode
import jp.co.syvarel.app.gusto.entity.brand.EnabledBrands
import jp.co.syvarel.app.gusto.entity.brand.NoneBrand
import java.util.Locale

class MainPageAction(val context: Context, val actionView: IMainPageView){

    /**
     * Only the PRIVATE type is handled here, and it needs both a LINK extra and a BrandCode extra;
     * if either is missing or of another type, showIntentNone is shown. Any other type value,
     * including none, and a null intent both run init instead.
     */
    fun actionPrivate(intent: Intent?, init: () -> Unit) {
        intent?.let {
            val typeValue = it.getStringExtra(IntentAction.EXTRA_ACTION_TYPE)
            AppLogger.log("$typeValue: $intent")

            if (typeValue == IntentAction.TYPE.PRIVATE.lowerName()) {
                val link = it.getSerializableExtra(IntentAction.EXTRA_LINK) as? IntentAction.LINK
                if (link == null) {
                    actionView.showIntentNone()
                    // Because let is inline, this return leaves actionPrivate itself, so init is
                    // not run after showIntentNone.
                    return
                }
                val code = it.getSerializableExtra(IntentAction.EXTRA_BRAND_CODE) as? BrandCode
                if (code == null) {
                    actionView.showIntentNone()
                    return
                }
                actionView.showIntentPrivateLink(link, code)
            } else {
                init()
            }
        } ?: init()
    }

    /**
     * With no type extra, the data URI alone decides what is shown. With a type extra, type()
     * classifies it, and the brand extra is used, falling back to NoneBrand.
     */
    fun action(intent: Intent) {
        val typeValue = intent.getStringExtra(IntentAction.EXTRA_ACTION_TYPE)
        AppLogger.log("action: typeValue: $typeValue" )
        val uri = intent.data

        if (typeValue == null) {
            // Only an explicitly empty host is treated as "no link"
            if (uri == null || uri.host?.isEmpty() == true) {
                actionView.showIntentNone()
            } else {
                // A URI whose host is null also lands here, and link() then yields LINK.UNKNOWN.
                actionView.showIntentLink(link(uri), brand(uri), uri)
            }
            return
        }

        val type = type(typeValue, uri)
        if (type == IntentAction.TYPE.PRIVATE) {
            // ハンドリングせず
        } else {
            // The safe cast means a missing extra, or one that is not a Brand, becomes NoneBrand.
            val brand = intent.getSerializableExtra(IntentAction.EXTRA_BRAND) as? Brand
            action(brand ?: NoneBrand, type, uri)
        }
    }


    /**
     * Types that need a URI do nothing when uri is null, because the let block is skipped.
     * TCARD_COUPON, ANPANMAN, UNKNOWN, TPOINT and PRIVATE call the view regardless.
     */
    fun action(brand: Brand, type: IntentAction.TYPE, uri: Uri?)
    {
        AppLogger.log("action: ${brand.name}: $type : $uri ")

        when(type) {
            IntentAction.TYPE.WEB -> uri?.let { actionView.showIntentWeb(brand, it) }
            IntentAction.TYPE.TRACKING_WEB -> uri?.let { actionView.showIntentTrackingWeb(brand, it) }
            IntentAction.TYPE.LINK -> uri?.let { actionView.showIntentLink(link(it), brand(it)) }
            IntentAction.TYPE.TCARD_STAMP -> uri?.let { actionView.showIntentTcardStamp(it) }
            IntentAction.TYPE.TCARD_COUPON -> actionView.showIntentTcardCoupons()
            IntentAction.TYPE.ANPANMAN -> actionView.showIntentAnpanman(uri)
            IntentAction.TYPE.POST_UUID -> uri?.let { actionView.showIntentPostUuid(it) }
            IntentAction.TYPE.GET_UUID -> uri?.let { actionView.showIntentGetUuid(it) }
            IntentAction.TYPE.UNKNOWN -> actionView.showUnknownDialog()
            IntentAction.TYPE.TPOINT -> actionView.showIntentNone()
            IntentAction.TYPE.PRIVATE -> actionView.showIntentNone()
        }
    }

    companion object {
        /**
         * The type string must exactly equal a lowercased enum name, so the match is
         * case-sensitive. For example, "web" with a URI gives WEB, "web" with a null URI gives
         * UNKNOWN, and "Web" gives UNKNOWN.
         */
        fun type(type: String, uri: Uri?): IntentAction.TYPE {
            return when {
                /** タイプ: LINK */
                type == IntentAction.TYPE.LINK.name.toLowerCase(Locale.ROOT) -> {
                    //uri ??: 必ず、とれるはずなので、とれなかった時だけunknown
                    if (uri == null) {
                        // This return leaves type() directly instead of yielding a value from the
                        // when.
                        return IntentAction.TYPE.UNKNOWN
                    }

                    // LINK is accepted when the brand query resolves to a known brand, or when the
                    // host is FAQ, ENQUETE, TPOINT, BRANDEDIT or TRACKING. For example, a "coupon"
                    // host with no brand parameter gives UNKNOWN.
                    val brand = brand(uri)
                    if (brand != BrandCode.NONE) {
                        IntentAction.TYPE.LINK
                    } else when(link(uri)) {
                        IntentAction.LINK.FAQ,
                        IntentAction.LINK.ENQUETE,
                        IntentAction.LINK.TPOINT,
                        IntentAction.LINK.BRANDEDIT,
                        IntentAction.LINK.TRACKING -> IntentAction.TYPE.LINK
                        else -> IntentAction.TYPE.UNKNOWN
                    }
                }

                /** タイプ: WEB */
                type == IntentAction.TYPE.WEB.name.toLowerCase() -> {
                    //uri ??: 必ず、とれるはずなので、とれなかった時だけunknown
                    if (uri == null) {
                        return IntentAction.TYPE.UNKNOWN
                    }
                    IntentAction.TYPE.WEB
                }

                /** タイプ: TRACKING_WEB */
                type == IntentAction.TYPE.TRACKING_WEB.name.toLowerCase(Locale.ROOT) -> {
                    //uri ??: 必ず、とれるはずなので、とれなかった時だけunknown
                    if (uri == null) {
                        return IntentAction.TYPE.UNKNOWN
                    }
                    IntentAction.TYPE.TRACKING_WEB
                }

                /** タイプ: TCARD_COUPON */
                type == IntentAction.TYPE.TCARD_COUPON.name.toLowerCase() -> IntentAction.TYPE.TCARD_COUPON

                /** タイプ: TCARD_STAMP */
                type == IntentAction.TYPE.TCARD_STAMP.name.toLowerCase() -> {
                    //uri ??: 必ず、とれるはずなので、とれなかった時だけunknown
                    if (uri == null) {
                        return IntentAction.TYPE.UNKNOWN
                    }
                    IntentAction.TYPE.TCARD_STAMP
                }

                type == IntentAction.TYPE.ANPANMAN.name.toLowerCase() -> {
                    IntentAction.TYPE.ANPANMAN
                }

                type == IntentAction.TYPE.POST_UUID.name.toLowerCase(Locale.ROOT) -> {
                    IntentAction.TYPE.POST_UUID
                }

                type == IntentAction.TYPE.GET_UUID.name.toLowerCase(Locale.ROOT) -> {
                    IntentAction.TYPE.GET_UUID
                }

                type == IntentAction.TYPE.TPOINT.name.toLowerCase(Locale.ROOT) -> {
                    IntentAction.TYPE.TPOINT
                }

                type == IntentAction.TYPE.PRIVATE.name.toLowerCase(Locale.ROOT) -> {
                    IntentAction.TYPE.PRIVATE
                }

                else -> IntentAction.TYPE.UNKNOWN
            }
        }

        /**
         * Matches the URI host exactly against lowercased LINK names. A host such as "faq" gives
         * FAQ, while a null or unlisted host gives UNKNOWN.
         */
        fun link(uri: Uri): IntentAction.LINK {
            return when(uri.host){
                IntentAction.LINK.COUPON.name.toLowerCase() -> IntentAction.LINK.COUPON
                IntentAction.LINK.HOME.name.toLowerCase() -> IntentAction.LINK.HOME
                IntentAction.LINK.PRODUCT.name.toLowerCase() -> IntentAction.LINK.PRODUCT
                IntentAction.LINK.TPOINT.name.toLowerCase(Locale.ROOT) -> IntentAction.LINK.TPOINT
                IntentAction.LINK.FAQ.name.toLowerCase() -> IntentAction.LINK.FAQ
                IntentAction.LINK.BRANDEDIT.name.toLowerCase(Locale.ROOT) -> IntentAction.LINK.BRANDEDIT
                IntentAction.LINK.ENQUETE.name.toLowerCase() -> IntentAction.LINK.ENQUETE
                IntentAction.LINK.TRACKING.name.toLowerCase(Locale.ROOT) -> IntentAction.LINK.TRACKING
                IntentAction.LINK.ANPANMAN.name.toLowerCase() -> IntentAction.LINK.ANPANMAN
                IntentAction.LINK.POST_UUID.name.toLowerCase(Locale.ROOT) -> IntentAction.LINK.POST_UUID
                IntentAction.LINK.GET_UUID.name.toLowerCase(Locale.ROOT) -> IntentAction.LINK.GET_UUID
                else -> IntentAction.LINK.UNKNOWN
            }
        }

        fun brand(urlString: String?): BrandCode {
            // Null and empty strings give NONE without parsing.
            return if (urlString == null || TextUtils.isEmpty(urlString)) {
                BrandCode.NONE
            } else {
                brand(Uri.parse(urlString))
            }
        }

        fun brand(uri: Uri?): BrandCode {
            if (uri == null) {
                return BrandCode.NONE

            }
            // A missing parameter yields null here.
            val brandValue = uri.getQueryParameter(IntentAction.QUERY_BRAND)

            // SYVAREL is matched before the tabs, so it resolves whether or not an enabled tab
            // carries it.
            if (brandValue == BrandCode.SYVAREL.lowerName()) {
                return BrandCode.SYVAREL
            }
            // Only enabled tabs are searched, and the first tab whose lowerCode equals the value
            // wins. A brand with no enabled tab therefore resolves to NONE.
            val tab = EnabledBrands.tabs.find { it.brand.lowerCode == brandValue }
            return tab?.brand?.code ?: BrandCode.NONE
        }
    }
}

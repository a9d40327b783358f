/*
 * Sends screen views, events and dynamic-link visits to Amazon Pinpoint, tagging each event with
 * an optional brand code and the stored uuid. Every public method goes through the lazy
 * pinpointManager property. That property builds one PinpointManager on first use and returns null
 * when the app has no awsconfiguration raw resource, which turns every call into a no-op. Event
 * definitions come from the injected Analytics lookup by type id, and text attributes go through
 * TextLimiter.limitBytes with the byte limits in the companion. Each recorded event is also
 * written to AppLogger, and Pinpoint holds recorded events until onPause calls submitEvents.
 */
package jp.co.syvarel.app.gusto.analytics

import android.content.Context
import android.net.Uri

import app.logging.AppLogger

import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.mobile.config.AWSConfiguration
import com.amazonaws.mobileconnectors.pinpoint.PinpointConfiguration
import com.amazonaws.mobileconnectors.pinpoint.PinpointManager
import com.amazonaws.regions.Regions

import jp.co.syvarel.app.gusto.entity.brand.Brand
import jp.co.syvarel.app.gusto.util.common.TextLimiter
import jp.co.syvarel.app.gusto.repository.BrandRepository
import jp.co.syvarel.app.gusto.repository.IdentityStore

class PinPointAnalyticsClient(
    val context: Context,
    val analytics: Analytics,
    val uuidRepository: IdentityStore,
    val brandRepository: BrandRepository
) : IAnalyticsClient {

    companion object {
        /**
         * The limits count bytes, not characters, so text made of multi-byte characters reaches
         * them with fewer characters.
         */
        val MAX_BYTE_EVENT = 64        // イベント文言最大バイト数
        val MAX_BYTE_SCREEN_NAME = 128 // 画面名最大バイト数
        /**
         * Its value fills the label in recordDynamicLink, and it is also one of the copied utm
         * parameters.
         */
        val CAMPAIGN_CODE_QUERY_KEY = "utm_campaign"
    }

    /**
     * Stays null while the config resource is missing, so the getter repeats the resource check on
     * every access until a manager is built.
     */
    private var cachedPinpointManager: PinpointManager? = null
    private val pinpointManager: PinpointManager?
        get() {
            if (cachedPinpointManager == null) {

                // AWSConfiguration(context) needs this resource, so no manager is built without it
                // and null is returned instead.
                if (!isExistsAwsConfigurationJson()) return null

                cachedPinpointManager = PinpointManager(
                    PinpointConfiguration(
                        context,
                        CognitoCachingCredentialsProvider(
                            context,
                            "YOUR_IDENTITY_POOL_ID",
                            Regions.US_EAST_1
                        ),
                        AWSConfiguration(context)
                    )
                )
            }
            return cachedPinpointManager
        }

    private fun isExistsAwsConfigurationJson(): Boolean {
        return try {
            // getIdentifier returns 0 when no raw resource of that name exists, and any exception
            // is also treated as missing.
            this.context.resources.getIdentifier(
                "awsconfiguration", "raw", context.packageName
            ) != 0
        } catch (e: Exception) {
            false
        }
    }

    override fun onResume() {
    }

    override fun onPause() {
        // Pinpoint keeps recorded events locally, and submitEvents sends the queued batch when the
        // screen pauses.
        pinpointManager?.analyticsClient?.let { client ->
            client.submitEvents()
        }
    }

    override fun recordScreen(type: AnalyticsScreenType, brand: Brand) {
        // type.id must map to an AnalyticsScreen; if it maps to nothing, the non-null cast throws.
        pinpointManager?.analyticsClient?.let { client ->
            (analytics.screens[type.id] as AnalyticsScreen).let { screen ->
                // 画面名のログを作成
                client.createEvent("Screen")
                    .withAttribute("id", screen.id)
                    .withAttribute("screen", TextLimiter.limitBytes(screen.name, MAX_BYTE_SCREEN_NAME)).apply {
                        // Brands that brandRepository treats as all-brand get no brand_cd
                        // attribute.
                        if (!brandRepository.isAllBrand(brand)) {
                            addAttribute("brand_cd", brand.upperCode)
                        }
                        // The uuid attribute is added only when the store returns one.
                        uuidRepository.uuid()?.let {
                            addAttribute("uuid", it)
                        }
                    }.let { event ->
                        // ログに記録を追加
                        client.recordEvent(event)
                        // The log shows the full screen.name, not the byte-limited value that was
                        // sent.
                        if (brandRepository.isAllBrand(brand)) {
                            AppLogger.log("Record screen : id = ${screen.id} , screen = ${screen.name} ")
                        } else {
                            AppLogger.log("Record screen : id = ${screen.id} , screen = ${screen.name} , brand_cd = ${brand.upperCode}")
                        }
                    }
            }
        }
    }

    override fun recordEvent(type: AnalyticsEventType, brand: Brand, id: String?) {
        pinpointManager?.analyticsClient?.let { client ->
            val analytics = this.analytics.events[type.id] as AnalyticsEvent
            var label = analytics.label
            // With label "coupon_%s" and id "12", the label becomes "coupon_12"; when id is null,
            // the label is kept as written.
            id?.let {
                label = String.format(label, it)
            }

            // イベントをログに記録
            client.createEvent("Event")
                .withAttribute("id", analytics.id)
                .withAttribute("category", TextLimiter.limitBytes(analytics.category, MAX_BYTE_EVENT))
                .withAttribute("action", TextLimiter.limitBytes(analytics.action, MAX_BYTE_EVENT))
                .withAttribute("label", TextLimiter.limitBytes(label, MAX_BYTE_EVENT)).apply {
                    // ログに追加属性を追加
                    if (!brandRepository.isAllBrand(brand)) {
                        addAttribute("brand_cd", brand.upperCode)
                    }
                    uuidRepository.uuid()?.let {
                        addAttribute("uuid", it)
                    }
                }.let { event ->
                    // ログに記録を追加
                    client.recordEvent(event)

                    if (brandRepository.isAllBrand(brand)) {
                        AppLogger.log("Record event : id = ${analytics.id} , category =  ${analytics.category} , action = ${analytics.action} , label = $label ")
                    } else {
                        AppLogger.log("Record event : id = ${analytics.id} , category =  ${analytics.category} , action = ${analytics.action} , label = $label , brand_cd =  ${brand.upperCode}")
                    }
                }
        }
    }

    /**
     * Records a dynamic-link event whose attributes come from the link's utm query parameters,
     * without a brand code.
     */
    override fun recordDynamicLink(type: AnalyticsEventType, uri: Uri) {
        pinpointManager?.analyticsClient?.let { client ->
            (analytics.events[type.id] as AnalyticsEvent).let { analyticsEvent ->
                var label = analyticsEvent.label
                // ログに追加属性を追加
                val params = listOf(
                    "utm_source",
                    "utm_medium",
                    "utm_campaign",
                    "utm_term",
                    "utm_content"
                )
                // URIにutm_campaignがある場合、その値をラベルの%sに埋め込む
                uri.getQueryParameter(CAMPAIGN_CODE_QUERY_KEY)?.let {
                    // With label "link_%s" and utm_campaign=spring, the logged label becomes
                    // "link_spring"; without the parameter it stays unformatted.
                    label = String.format(label, it)
                }

                // イベントをログに記録
                client.createEvent("Event")
                    .withAttribute(
                        "id",
                        analyticsEvent.id
                    )
                    .withAttribute(
                        "category",
                        TextLimiter.limitBytes(analyticsEvent.category, MAX_BYTE_EVENT)
                    )
                    .withAttribute("action", TextLimiter.limitBytes(analyticsEvent.action, MAX_BYTE_EVENT))
                    .apply {
                        // Each utm parameter present in the URI is copied under its own name, and
                        // absent ones are skipped.
                        for (param in params) {
                            uri.getQueryParameter(param)?.let {
                                addAttribute(param, it)
                            }
                        }
                        uuidRepository.uuid()?.let {
                            addAttribute("uuid", it)
                        }
                    }.let { event ->
                        // ログに記録を追加
                        client.recordEvent(event)
                        // The log line includes the campaign-formatted label.
                        AppLogger.log("Record event : id = ${analyticsEvent.id} , category =  ${analyticsEvent.category} , action = ${analyticsEvent.action} , label = $label ")
                    }
            }
        }
    }

}

/*
 * Sends Google Analytics hits through a Tracker for events, dynamic-link events and screen views,
 * looking up each type's definition in the injected Analytics tables by type id. Every hit carries
 * the definition id and a SHA-256 digest of the ad id as custom dimensions, plus the UUID when it
 * is non-blank. Events and screens for a non-default brand add the brand's upper code as another
 * dimension. Text fields are truncated to byte limits before sending, each hit is logged after it
 * is sent, and onResume and onPause do nothing.
 */
package jp.co.syvarel.app.gusto.analytics

import android.content.Context
import android.net.Uri
import common.log.AppLogger
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import jp.co.syvarel.app.gusto.entity.brand.Brand
import jp.co.syvarel.app.gusto.util.text.TextLimiter
import jp.co.syvarel.app.gusto.util.DigestConfig
import jp.co.syvarel.app.gusto.repository.BrandRepository
import jp.co.syvarel.app.gusto.repository.IdentityStore

class GoogleAnalyticsClient(private val context: Context,
                            private val tracker: Tracker,
                            private val analytics: Analytics,
                            private val uuidRepository: IdentityStore,
                            private val brandRepository: BrandRepository): IAnalyticsClient {
  /**
   * Byte limits for truncating event fields and screen names, and the custom dimension indexes
   * each value is sent under; these indexes have to match the dimensions defined on the analytics
   * property.
   */
  companion object {
    val MAX_BYTE_EVENT = 64
    val MAX_BYTE_SCREEN_NAME = 128
    val CUSTOM_DIMENSION_AID = 1
    val CUSTOM_DIMENSION_AD_ID = 2
    val CUSTOM_DIMENSION_UUID = 3
    val CUSTOM_DIMENSION_BRAND = 4

    /**
     * "&uid" is the tracker parameter key for the user id.
     */
    val USER_ID_KEY = "&uid"
  }

  override fun onResume() {
  }

  override fun onPause() {
  }

  override fun recordEvent(type: AnalyticsEventType, brand: Brand, id: String?) {
    // The cast throws if the events table has no entry for type.id.
    val event = analytics.events[type.id] as AnalyticsEvent

    var label = event.label
    if (id != null) {
      // The label is a format template, so "coupon_%s" with id "123" becomes "coupon_123"; a null
      // id leaves the template as it is.
      label = String.format(label, id)
    }

    // The ad id is hashed, so only its digest goes into the hit.
    val adid = DigestConfig.sha256(uuidRepository.getAdId())

    val builder = HitBuilders.EventBuilder()
            .setCategory(TextLimiter.truncate(event.category, MAX_BYTE_EVENT))
            .setAction(TextLimiter.truncate(event.action, MAX_BYTE_EVENT))
            .setLabel(TextLimiter.truncate(label, MAX_BYTE_EVENT))
            .setCustomDimension(CUSTOM_DIMENSION_AID, event.id)
            .setCustomDimension(CUSTOM_DIMENSION_AD_ID, adid)

    // ログ送信時UUIDを設定
    val uuid = uuidRepository.getUuid()
    if (uuid.isNotBlank()) {
      // Setting it on the tracker as well as the builder makes the user id apply to later hits
      // from the same tracker too.
      tracker.set(USER_ID_KEY, uuid)//user-id
      builder.setCustomDimension(CUSTOM_DIMENSION_UUID, uuid)
    }

    // Hits for the default brand leave the brand dimension unset.
    if (!brandRepository.isDefaultBrand(brand)) { builder.setCustomDimension(CUSTOM_DIMENSION_BRAND, brand.upperCode) }

    tracker.send(builder.build())

    // The log line includes the brand code only for a non-default brand, matching when the
    // dimension was sent.
    if (brandRepository.isDefaultBrand(brand)) {
      AppLogger.log("[GA] Record event : id = ${event.id} , category =  ${event.category} , action = ${event.action} , label = $label ")
    } else {
      AppLogger.log("[GA] Record event : id = ${event.id} , category =  ${event.category} , action = ${event.action} , label = $label , brand_cd =  ${brand.upperCode}")
    }
  }

  override fun recordDynamicLink(type: AnalyticsEventType, uri: Uri) {
    val event = analytics.events[type.id] as AnalyticsEvent

    var label = event.label
    // The campaign code from the link fills the label template; without it the template is used
    // unchanged.
    val campaignCode = uri.getQueryParameter(AnalyticsClient.CAMPAIGN_CODE_QUERY_KEY)
    if (campaignCode != null) {
      label = String.format(label, campaignCode)
    }

    val adid = DigestConfig.sha256(uuidRepository.getAdId())

    val builder = HitBuilders.EventBuilder()
            .setCategory(TextLimiter.truncate(event.category, MAX_BYTE_EVENT))
            .setAction(TextLimiter.truncate(event.action, MAX_BYTE_EVENT))
            .setLabel(TextLimiter.truncate(label, MAX_BYTE_EVENT))
            .setCampaignParamsFromUrl(uri.toString())
            .setCustomDimension(CUSTOM_DIMENSION_AID, event.id)
            .setCustomDimension(CUSTOM_DIMENSION_AD_ID, adid)

    // ログ送信時UUIDを設定
    val uuid = uuidRepository.getUuid()
    if (uuid.isNotBlank()) {
      tracker.set(USER_ID_KEY, uuid)//user-id
      builder.setCustomDimension(CUSTOM_DIMENSION_UUID, uuid)
    }

    tracker.send(builder.build())
    // Dynamic-link hits never carry a brand dimension, since no brand is passed in.
    AppLogger.log("[GA] Record event : aid = ${event.id} , category =  ${event.category} , action = ${event.action} , label = $label ")
  }

  override fun recordScreen(type: AnalyticsScreenType, brand: Brand) {
    val adid = DigestConfig.sha256(uuidRepository.getAdId())
    // The cast throws if the screens table has no entry for type.id.
    val screen = analytics.screens[type.id] as AnalyticsScreen
    val builder = HitBuilders.ScreenViewBuilder()
            .setCustomDimension(CUSTOM_DIMENSION_AID, screen.id)
            .setCustomDimension(CUSTOM_DIMENSION_AD_ID, adid)

    // ログ送信時UUIDを設定
    val uuid = uuidRepository.getUuid()
    if (uuid.isNotBlank()) {
      tracker.set(USER_ID_KEY, uuid)//user-id
      builder.setCustomDimension(CUSTOM_DIMENSION_UUID, uuid)
    }

    if (!brandRepository.isDefaultBrand(brand)) { builder.setCustomDimension(CUSTOM_DIMENSION_BRAND, brand.upperCode) }

    // ScreenViewBuilder carries no name, so the name is set on the tracker before sending, and it
    // stays there for later hits until it is replaced.
    tracker.setScreenName(TextLimiter.truncate(screen.name, MAX_BYTE_SCREEN_NAME))
    tracker.send(builder.build())

    if (brandRepository.isDefaultBrand(brand)) {
      AppLogger.log("[GA] Record screen : id = ${screen.id} , screen = ${screen.name} ")
    } else {
      AppLogger.log("[GA] Record screen : id = ${screen.id} , screen = ${screen.name} , brand_cd = ${brand.upperCode}")
    }
  }
}

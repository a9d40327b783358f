/*
 * A main-page view implements these callbacks so that a caller can route each resolved intent
 * action to one kind of screen, web page or dialog.
 */
package jp.co.syvarel.app.gusto.entity.action

import android.net.Uri
import jp.co.syvarel.app.gusto.entity.brand.Brand
import jp.co.syvarel.app.gusto.entity.brand.BrandCode

interface IMainPageView {
    fun showIntentNone()
    fun showIntentGetUuid(uri: Uri)
    fun showIntentPostUuid(uri: Uri)
    /**
     * The uri defaults to null, so callers may omit it when the link carries no address.
     */
    fun showIntentLink(link: IntentAction.LINK, brandCode: BrandCode, uri: Uri? = null)
    fun showIntentPrivateLink(link: IntentAction.LINK, brandCode: BrandCode)
    fun showIntentWeb(brand: Brand, uri: Uri)
    fun showIntentTrackingWeb(brand: Brand, uri: Uri)
    fun showIntentTcardCoupons()
    fun showIntentTcardStamp(uri: Uri)
    fun showIntentAnpanman(uri: Uri)
    /**
     * Fallback for actions no other callback handles.
     */
    fun showUnknownDialog()
}

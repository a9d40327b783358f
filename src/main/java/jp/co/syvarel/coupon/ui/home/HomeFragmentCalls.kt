package jp.co.syvarel.coupon.ui.home

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import app.api2.ConfigSource
import app.databinding3.CouponMainBinding
import app.databinding3.DualImageButtonBaseBinding
import app.databinding3.ImageActionsBaseBinding
import app.databinding3.ImageButtonBaseBinding
import app.databinding3.TwoImageBinding
import app.prefs.AccountStore
import app.webview.OrderlyWebViewClient
import com.xwray.groupie.Group
import jp.co.syvarel.core.view.CustomDialogFragment
import jp.co.syvarel.coupon.ui.top.CouponTopView
import jp.co.syvarel.model.api.Auth0TokenResponse
import jp.co.syvarel.model.api.Brand
import jp.co.syvarel.model.api.BrandColor
import jp.co.syvarel.model.api.BrandImage
import jp.co.syvarel.model.api.CouponTopBanner

// The members the home tab calls, under its names, on the bindings, views, models and stores
// that hold them.

/** The table-payment button. */
val CouponMainBinding.tablePayment: View get() = rootLayout

/** The selected brand's fair list. */
val CouponMainBinding.brandList: CouponTopView get() = couponTopSecond

/** The banner list. */
val CouponMainBinding.brandTab: CouponTopView get() = couponTop

/** The view the home data error snackbar is shown in. */
val CouponMainBinding.errorSnackBar: CoordinatorLayout get() = coordinator

/** The point-card panels: T point card, d point card, R point card, registration button. */
val CouponMainBinding.twoImage: TwoImageBinding get() = itemBinding
val CouponMainBinding.dualImage: DualImageButtonBaseBinding get() = contentBinding
val CouponMainBinding.imageActions: ImageActionsBaseBinding get() = errorBinding
val CouponMainBinding.imageAction: ImageButtonBaseBinding get() = snackBarBinding

fun ImageButtonBaseBinding.setFirstAction(listener: View.OnClickListener) = setAction(listener)

fun CouponTopView.setItems(items: List<Group>) {
    this.items = items
}

/** The web client's Auth0 login result. */
var OrderlyWebViewClient.onLoginCompleted: (Auth0TokenResponse, Boolean) -> Unit
    get() = onAuthResponse
    set(value) {
        onAuthResponse = value
    }

val CouponTopBanner.linkUrl: String? get() = url

val BrandColor.code: String get() = mainColor

val Brand.images: BrandImage get() = image

val BrandImage.logoUrl: String get() = smallLogoUrl

/** The account-auth host (ends in a slash); the token hand-off pages are below it. */
val ConfigSource.authUrl: String get() = getAccountAuthBaseUrl()

val AccountStore.accessToken: String get() = getAccessToken()

val AccountStore.refreshToken: String get() = auth0RefreshToken

/** A member account (not a guest) is sent to the premium page when no point card is linked. */
fun AccountStore.isPremium(): Boolean = isUserTypeMember()

fun AccountStore.isTPointTermsCompleted(): Boolean = isTPointTermsCompleted

fun AccountStore.isPushSmilePointTokenSuccessfully(): Boolean = isPushSmilePointTokenSuccessfully

fun AccountStore.setDoNotDisplayNextTimeConfirmPhone(value: Boolean) {
    isDoNotDisplayNextTimeConfirmPhone = value
}

fun AccountStore.isDisplayPopupSyvarelPointTransferFailure(): Boolean = isDisplayPopupSyvarelPointTransferFailure

fun AccountStore.setDisplayPopupSyvarelPointTransferFailure(value: Boolean) {
    isDisplayPopupSyvarelPointTransferFailure = value
}

/**
 * The dialog call in the home tab's words: [iconResourceId] is the title icon, the ok, neutral and
 * cancel texts are the positive, neutral and negative buttons, and [isCancelable] lets a tap
 * outside or back close it.
 */
fun CustomDialogFragment.DialogLauncher.showFromFragment(
    fragment: Fragment,
    tag: String,
    iconResourceId: Int? = null,
    title: String? = null,
    message: String? = null,
    isCancelable: Boolean = false,
    okButtonText: String? = null,
    neutralButtonText: String? = null,
    cancelButtonText: String? = null,
) = showFromFragment(
    fragment,
    tag,
    iconResource = iconResourceId,
    title = title,
    message = message,
    showsDialog = isCancelable,
    positiveText = okButtonText,
    neutralText = neutralButtonText,
    negativeText = cancelButtonText,
)

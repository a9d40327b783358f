package jp.co.syvarel.payment.ui.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.payment.model.ExternalPointService

@DrawableRes
fun ExternalPointService.brandLogoResId(): Int = when (this) {
    ExternalPointService.T_POINT -> R.drawable.ic_point_service_brand_logo_tpoint
    ExternalPointService.R_POINT -> R.drawable.ic_point_service_brand_logo_rpoint
    ExternalPointService.D_POINT -> R.drawable.ic_point_service_brand_logo_dpoint
    // UNKNOWN has no logo, and 0 is never a valid resource id, so callers must check before loading
    // it.
    ExternalPointService.UNKNOWN -> 0
}

@StringRes
fun ExternalPointService.nameResId(): Int = when (this) {
    ExternalPointService.T_POINT -> R.string.point_service_name_t_point
    ExternalPointService.R_POINT -> R.string.point_service_name_r_point
    ExternalPointService.D_POINT -> R.string.point_service_name_d_point
    // UNKNOWN has no name string either, and it returns 0 in the same way.
    ExternalPointService.UNKNOWN -> 0
}

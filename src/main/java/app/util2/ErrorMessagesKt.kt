/*
 * Turns a throwable into dialog text. getErrorMessage checks exception types in order. For a
 * TPointException it first picks out the maintenance statuses and two specific link statuses. It
 * then falls back to a string chosen by the status type and formatted with the status code.
 * getErrorTitle supplies the matching title.
 */
package app.util2

import android.content.Context
import com.auth0.android.authentication.AuthenticationException
import java.io.IOException
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.model.exception.ApiException
import jp.co.syvarel.model.exception.CouponNotFoundException
import jp.co.syvarel.model.exception.TPointException
import linkresult.AppIdAuthStatus
import linkresult.InquiryStatus
import linkresult.TLoginAuthStatus
import linkresult.TLoginLinkStatus
import linkresult.TLoginUnlinkStatus
import timber.log.Timber

fun Throwable.getErrorMessage(context: Context): String? {
    return when (this) {
        is ApiException -> {
            // API errors show the exception's own message unchanged, which can be null.
            message
        }
        is TPointException -> when (val status = status) {
            // Maintenance from any status type shares one string. These cases must come before the
            // is-checks below, which would otherwise catch them.
            InquiryStatus.MAINTENANCE,
            TLoginAuthStatus.MAINTENANCE,
            TLoginLinkStatus.MAINTENANCE,
            TLoginUnlinkStatus.MAINTENANCE,
            AppIdAuthStatus.MAINTENANCE,
            -> context.getString(R.string.t_card_dialog_description_maintenance)
            TLoginLinkStatus.FAILURE -> context.getString(R.string.t_card_dialog_description_error_4502_22)
            // The literal 41 is formatted into the string instead of the status code.
            TLoginLinkStatus.ACCESS_TOKEN_ERROR -> context.getString(R.string.t_card_dialog_description_error_4502_41, "41")
            is InquiryStatus -> context.getString(R.string.t_card_dialog_description_error, status.code)
            is TLoginAuthStatus -> context.getString(R.string.t_card_dialog_description_error_3804_4502, status.code)
            is TLoginLinkStatus -> context.getString(R.string.t_card_dialog_description_error_3804_4502, status.code)
            is AppIdAuthStatus -> context.getString(R.string.t_card_dialog_description_error_9602, status.code)
            is TLoginUnlinkStatus -> context.getString(R.string.t_card_dialog_description_error, status.code)
            else -> {
                // A status that matches none of the listed types gets the generic message.
                context.getString(R.string.error_unexpected_message)
            }
        }
        is AuthenticationException -> {
            when (statusCode) {
                // HTTP 429 means too many requests, so a rate-limit message is shown. Any other
                // code gets the generic text.
                429 -> context.getString(R.string.error_rate_limit_message)
                else -> context.getString(R.string.error_unexpected_message)
            }
        }
        is IOException -> {
            context.getString(R.string.error_network_state_message)
        }
        is CouponNotFoundException -> {
            context.getString(R.string.coupon_empty)
        }
        else -> {
            // Only this fallback branch logs the throwable.
            Timber.e(this)
            context.getString(R.string.error_unexpected_message)
        }
    }
}

/**
 * Unlike the message, the title is never null. TPoint errors delegate to getDialogTitle, IO errors
 * get the network title, and everything else gets the generic title.
 */
fun Throwable.getErrorTitle(context: Context): String {
    return when (this) {
        is TPointException -> getDialogTitle(context)
        is IOException -> context.getString(R.string.error_network_state_title)
        else -> context.getString(R.string.error_unexpected_title)
    }
}

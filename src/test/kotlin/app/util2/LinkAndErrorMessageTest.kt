/*
 * Checks two helpers from app.util2. isAppLink accepts only the app's link hosts and their
 * subdomains. The getErrorMessage and getErrorTitle extensions pick dialog text by exception type:
 * server errors keep their own message, while network failures, T-point statuses, rate limits and
 * missing coupons map to their own strings. Anything else falls back to the unexpected-error
 * strings.
 */
package app.util2

import android.content.Context
import com.auth0.android.authentication.AuthenticationException
import java.io.IOException
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.model.exception.ApiException
import jp.co.syvarel.model.exception.CouponNotFoundException
import jp.co.syvarel.model.exception.TPointException
import linkresult.InquiryStatus
import linkresult.TLoginLinkStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Which URLs count as the app's own links (push and news targets shown inside the app), and the
 * message and title an error dialog shows for each kind of failure.
 */
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class LinkAndErrorMessageTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun appLinksAreTheAppHostsAndTheirSubdomains() {
        // Matching is on the host: the link host itself and a subdomain of another app host are
        // both accepted.
        assertTrue(isAppLink("https://restaurant-links.example/app/coupon?id=1"))
        assertTrue(isAppLink("https://news.restaurant-app.example/page"))
        // a host that only ends with the same letters, another host with the app host in its path
        assertFalse(isAppLink("https://evilrestaurant.example/app"))
        assertFalse(isAppLink("https://example.com/restaurant.example"))
    }

    @Test
    fun serverMessageWinsOverTheNetworkMessage() {
        // ApiException is an IOException, but its own message is shown
        val e = ApiException("店舗が見つかりません", 404, null, null, null)
        // The server's message is returned unchanged instead of being replaced by a resource
        // string.
        assertEquals("店舗が見つかりません", e.getErrorMessage(context))
        // A plain IOException with no server message gets the network-state message and title.
        assertEquals(context.getString(R.string.error_network_state_message), IOException().getErrorMessage(context))
        assertEquals(context.getString(R.string.error_network_state_title), IOException().getErrorTitle(context))
    }

    @Test
    fun tPointStatusesGiveTheirOwnMessages() {
        // A status-based T-point exception maps the maintenance status to its own message.
        assertEquals(
            context.getString(R.string.t_card_dialog_description_maintenance),
            TPointException(InquiryStatus.MAINTENANCE).getErrorMessage(context)
        )
        assertEquals(
            context.getString(R.string.t_card_dialog_description_error_4502_22),
            TPointException(TLoginLinkStatus.FAILURE).getErrorMessage(context)
        )
        // other statuses show their code
        assertEquals(
            context.getString(R.string.t_card_dialog_description_error, "99"),
            TPointException(InquiryStatus.OTHER_ERROR).getErrorMessage(context)
        )
        // The title follows the status too, so maintenance also has its own title.
        assertEquals(
            context.getString(R.string.t_card_dialog_title_maintenance),
            TPointException(InquiryStatus.MAINTENANCE).getErrorTitle(context)
        )
    }

    @Test
    fun otherFailuresGiveRateLimitCouponOrUnexpectedMessages() {
        // Only the 429 status gives the rate-limit message; the 401 below falls through to the
        // unexpected message.
        assertEquals(
            context.getString(R.string.error_rate_limit_message),
            AuthenticationException("Too Many Requests", 429).getErrorMessage(context)
        )
        assertEquals(
            context.getString(R.string.error_unexpected_message),
            AuthenticationException("Unauthorized", 401).getErrorMessage(context)
        )
        // A missing coupon shows the empty-coupon text rather than an error text.
        assertEquals(context.getString(R.string.coupon_empty), CouponNotFoundException().getErrorMessage(context))
        // Any exception type not matched above gets the unexpected-error message and title.
        assertEquals(context.getString(R.string.error_unexpected_message), IllegalStateException().getErrorMessage(context))
        assertEquals(context.getString(R.string.error_unexpected_title), IllegalStateException().getErrorTitle(context))
    }
}

/*
 * Puts a BannerView with three link banners into a plain activity, lets it lay out, then scrolls
 * its inner list to the last position and reads the alpha of the two arrow cards. With no banner
 * after the last one, the back card should be fully visible and the forward card hidden.
 */
package jp.co.syvarel.coupon.ui.top

import android.app.Activity
import android.app.Application
import androidx.databinding.DataBindingUtil
import app.databinding3.DiscreteCardBinding
import com.facebook.drawee.backends.pipeline.Fresco
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.model.api.CouponTopBanner
import jp.co.syvarel.model.api.CouponTopBannerType
import jp.co.syvarel.model.api.InformationPushTarget
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.threeten.bp.LocalDateTime
import java.util.concurrent.TimeUnit

/** The home tab's banner carousel, scrolled to its last banner. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BannerViewTest {

    @Test
    fun theLastBannerShowsOnlyTheBackArrow() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        Fresco.initialize(activity)
        val view = BannerView(activity, null)
        activity.setContentView(view)
        val now = LocalDateTime.now()
        // Banners bn1 to bn3, each dated from now minus one day to now plus one day; position 2
        // below is bn3, the last one.
        view.banners = (1..3).map {
            CouponTopBanner("bn$it", CouponTopBannerType.LINK, InformationPushTarget.ALL,
                now.minusDays(1), now.plusDays(1), it, "http://127.0.0.1/images/b$it.png")
        }
        // Idling a second of the looper's clock lets the view lay out its first child, whose data
        // binding is then read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val binding = DataBindingUtil.getBinding<DiscreteCardBinding>(view.getChildAt(0))!!

        binding.scrollView.scrollToPosition(2)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        // cardFirst goes back a banner, cardSecond on to the next
        assertEquals(1f, binding.cardFirst.alpha)
        assertEquals(0f, binding.cardSecond.alpha)
    }
}

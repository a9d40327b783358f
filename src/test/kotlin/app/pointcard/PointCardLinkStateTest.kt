/*
 * Drives PointCardViewModel's point inquiry through a real TPointAccountHolder and
 * TPointRepository. A hand-written TpointApi's inquire answers with the status in inquiryStatus
 * and counts its calls; every other API method throws. inquire runs InquireSuspend, idles the main
 * looper and returns pointsState. Tests change inquiryStatus, clear the repository's inquiryCache
 * and inquire again to see which results are cached. The last test inflates the point-card layout
 * with data binding under a resumed lifecycle owner and checks the unlink and change buttons
 * against the inquiry and the chosen display type.
 */
package app.pointcard

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.MergedDataBinderMapper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.api.TpointApi
import app.api2.ConfigSource
import app.databinding4.PointsBindingBase
import app.model.PointDisplayType
import app.prefs.AccountStore
import app.state2.Status
import app.tpoint.TPointAccountHolder
import infra.AccountRepository
import infra.TPointRepository
import java.lang.reflect.Proxy
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.model.api.DataResponse
import jp.co.syvarel.model.api.TpointAccessTokenResponse
import jp.co.syvarel.model.api.TpointAuthCallbackResponse
import jp.co.syvarel.model.api.TpointInquiryResponse
import jp.co.syvarel.model.api.TpointLinkResponse
import jp.co.syvarel.model.api.TpointUnlinkResponse
import jp.co.syvarel.model.exception.TPointException
import kotlinx.coroutines.runBlocking
import linkresult.InquiryStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PointCardLinkStateTest {

    /**
     * The status string the fake inquiry returns. Each test sets it before inquiring, and the
     * status it should map to is asserted in that test.
     */
    private var inquiryStatus = "00"
    /**
     * Counts real API inquiries; a result served from the cache leaves the count unchanged.
     */
    private var inquiries = 0

    /**
     * Only inquire is implemented. The other methods throw through error("unused"), so an
     * unexpected call fails the test.
     */
    private val api = object : TpointApi {
        override suspend fun inquire(memId: String): DataResponse<TpointInquiryResponse> {
            inquiries++
            return DataResponse(0, "", TpointInquiryResponse(status = inquiryStatus, memId = memId, tid = "tid-1", point = "120"))
        }
        override suspend fun authCallback(nonceKey: String, tLoginTkn: String): DataResponse<TpointAuthCallbackResponse> = error("unused")
        override suspend fun unlink(memId: String): DataResponse<TpointUnlinkResponse> = error("unused")
        override suspend fun getAccessToken(memId: String): DataResponse<TpointAccessTokenResponse> = error("unused")
        override suspend fun link(tlsc: String, accessTkn: String, memId: String): DataResponse<TpointLinkResponse> = error("unused")
    }

    /**
     * The user id is "member-1" (inquire receives it as memId), the stored point display type is
     * NONE, and every other method returns null.
     */
    private val accountStore = Proxy.newProxyInstance(AccountStore::class.java.classLoader, arrayOf(AccountStore::class.java)) { _, method, _ ->
        when (method.name) {
            "getUserId" -> "member-1"
            "getPointCardDisplayStatus" -> PointDisplayType.NONE
            else -> null
        }
    } as AccountStore

    private val unusedConfig = Proxy.newProxyInstance(ConfigSource::class.java.classLoader, arrayOf(ConfigSource::class.java)) { _, _, _ -> null } as ConfigSource

    /**
     * Built with each test instance, so the repository's cache starts empty in every test.
     */
    private val viewModel = PointCardViewModel(
        TPointAccountHolder(accountStore, unusedAccountRepository(), TPointRepository(api, unusedConfig, accountStore))
    )

    // The inquiry reads nothing of the account repository: an instance without its sources.
    private fun unusedAccountRepository(): AccountRepository {
        // allocateInstance creates the repository without running a constructor, so its fields
        // stay null.
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        return unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, AccountRepository::class.java) as AccountRepository
    }

    /**
     * Waits for the inquiry, then idles the main looper so values posted to pointsState are
     * applied before reading. The !! fails if nothing was posted.
     */
    private fun inquire(force: Boolean) = runBlocking {
        InquireSuspend(viewModel, force).run()
        shadowOf(Looper.getMainLooper()).idle()
        viewModel.pointsState.value!!
    }

    @Test
    fun linkedCardIsASuccessfulInquiryAndIsCached() {
        val state = inquire(force = false)
        assertEquals(Status.SUCCESS, state.status)
        assertEquals(InquiryStatus.SUCCESS, state.data!!.inquiry.status)
        assertTrue(InquirySuccessPredicate.apply(state))
        inquire(force = false)
        // The second, unforced inquiry must not reach the API: the count stays at 1.
        assertEquals("a linked result is served from the cache", 1, inquiries)
    }

    @Test
    fun unlinkedCardKeepsTheForceFlagAndIsAskedAgain() {
        inquiryStatus = "22"
        val state = inquire(force = true)
        assertEquals(Status.SUCCESS, state.status)
        assertEquals(InquiryStatus.NO_LINK, state.data!!.inquiry.status)
        // The no-link result still comes back as SUCCESS but asks for the link screen through
        // navigateTPoint.
        assertTrue("the link screen is asked for", state.data!!.navigateTPoint)
        assertFalse(InquirySuccessPredicate.apply(state))
        inquire(force = false)
        // The second inquiry reaches the API again, giving 2 calls, so a no-link result is not
        // cached.
        assertEquals("NO_LINK is not cached", 2, inquiries)
    }

    @Test
    fun failedInquiryIsAnErrorWithoutPoints() {
        // The first inquiry, with the default status, fills the cache. Clearing it afterwards
        // makes the next inquiry reach the API with the new status.
        inquire(force = false)
        viewModel.useCase.tPointRepository.inquiryCache.clear()
        inquiryStatus = "80"
        val state = inquire(force = false)
        assertEquals(Status.ERROR, state.status)
        assertTrue(state.message is TPointException)
        // An error state carries the TPointException and no data.
        assertEquals(null, state.data)
        assertFalse(InquirySuccessPredicate.apply(state))
    }

    @Test
    fun screenOffersUnlinkOnlyForALinkedCardAndChangeOnlyForANewPick() {
        val context = RuntimeEnvironment.getApplication()
        // The theme is set before inflating so the layout's theme attributes resolve.
        context.setTheme(R.style.AppTheme)
        // The root mapper waits on other modules: add the point-card and resource modules' mappers
        // the way its collectDependencies does.
        val field = DataBindingUtil::class.java.getDeclaredField("sMapper").apply { isAccessible = true }
        (field.get(null) as MergedDataBinderMapper).apply {
            addMapper(jp.co.syvarel.point.card.ui.DataBinderMapperImpl() as DataBinderMapper)
            addMapper(jp.co.syvarel.resource.DataBinderMapperImpl() as DataBinderMapper)
        }
        val binding: PointsBindingBase = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_point_card, null, false)
        val owner = object : LifecycleOwner {
            // createUnsafe builds a registry that skips the main-thread checks of a normal
            // LifecycleRegistry.
            val registry = LifecycleRegistry.createUnsafe(this)
            override val lifecycle: Lifecycle get() = registry
        }
        // In RESUMED state, the LiveData read by the binding's expressions have an active owner
        // and deliver values to the views.
        owner.registry.currentState = Lifecycle.State.RESUMED
        // Without a lifecycle owner, the binding would not update from LiveData changes.
        binding.lifecycleOwner = owner
        binding.setViewModel(viewModel)

        inquire(force = false)
        // executePendingBindings applies pending expression changes right away, so the views can
        // be read on the next line.
        binding.executePendingBindings()
        // A linked card shows the unlink button.
        assertEquals(View.VISIBLE, binding.unlinkButton.visibility)

        // the stored type is NONE: picking it again changes nothing, picking T points does
        viewModel.filterState.value = PointDisplayType.NONE
        binding.executePendingBindings()
        assertFalse(binding.button.isEnabled)
        viewModel.filterState.value = PointDisplayType.T_POINT_ONLY
        binding.executePendingBindings()
        assertTrue(binding.button.isEnabled)

        // The cache is cleared so the new status reaches the API instead of the cached linked
        // result.
        viewModel.useCase.tPointRepository.inquiryCache.clear()
        inquiryStatus = "22"
        inquire(force = false)
        binding.executePendingBindings()
        // After the no-link inquiry, the unlink button is hidden.
        assertEquals(View.GONE, binding.unlinkButton.visibility)
    }
}

/*
 * Robolectric tests of InformationListUsecase and CheckBadgeVisibilityUsecase. usecase() builds
 * the real repositories over proxy stubs of their data sources and caches one guest account. Each
 * test feeds Information items and geo pushes, then checks which entries come back, their order,
 * and the dates kept in AppPreferences.
 */
package account.information

import android.app.Application
import android.content.Context
import app.api.InformationApi
import app.model.GeoPush
import app.prefs.AppPreferences
import app.repository.BrandRepository as BrandDataSource
import app.repository.GeoPushSource
import infra.AccountRepository
import infra.BrandRepository
import infra.MemberApiHolder
import java.lang.reflect.Proxy
import jp.co.syvarel.model.api.AccountGender
import jp.co.syvarel.model.api.AcousticCampaignType
import jp.co.syvarel.model.api.CouponTargetAccount
import jp.co.syvarel.model.api.Gender
import jp.co.syvarel.model.api.Information
import jp.co.syvarel.model.api.InformationPushTarget
import jp.co.syvarel.model.api.InformationPushTargetOption
import jp.co.syvarel.model.api.InformationType
import jp.co.syvarel.model.api.MemberType
import jp.co.syvarel.model.api.Userbase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDateTime

@RunWith(org.robolectric.RobolectricTestRunner::class)
@Config(application = Application::class)
class InformationListUsecaseTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Read once per test instance, so every relative date in a test shares one base.
     */
    private val now = LocalDateTime.now()
    private val preferences = AppPreferences(context)

    /**
     * By default an item is general: pushed to all, with no campaign. It is open from ten days ago
     * to ten days ahead, for every account, with no gender limit.
     */
    private fun info(
        id: String, updated: LocalDateTime, brandId: String = "",
        pushTarget: InformationPushTarget = InformationPushTarget.ALL,
        campaign: AcousticCampaignType = AcousticCampaignType.NONE,
        end: LocalDateTime = now.plusDays(10), gender: Gender? = null,
        target: CouponTargetAccount = CouponTargetAccount.EVERYONE,
    ) = Information(
        id, "title $id", brandId, now.minusDays(10), end, target, pushTarget,
        InformationPushTargetOption.NONE, false, InformationType.INFORMATION, campaign, updated, gender = gender,
    )

    /** Answers every call with "nothing" (false, 0, null); [answer] overrides it by method name. */
    private fun <T> stub(type: Class<T>, answer: (String) -> Any? = { null }): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
            answer(method.name) ?: when (method.returnType) {
                java.lang.Boolean.TYPE -> false
                Integer.TYPE -> 0
                else -> null
            }
        })

    private fun usecase(informations: List<Information>, pushes: List<GeoPush>): InformationListUsecase {
        // AccountRepository must have exactly one public constructor, since single() throws
        // otherwise. Every parameter type other than Context must be an interface, since Proxy can
        // only stub interfaces.
        val constructor = AccountRepository::class.java.constructors.single()
        val repository = constructor.newInstance(*constructor.parameterTypes.map { type ->
            when (type) {
                Context::class.java -> context
                InformationApi::class.java -> stub(type) { if (it == "getInformations") informations else null }
                else -> stub(type)
            }
        }.toTypedArray()) as AccountRepository
        // A guest with a favourite brand "fav", a male account, no segment entries.
        repository.cacheAccount(Userbase(brand = "fav", gender = AccountGender.MALE, memberType = MemberType.GUEST))
        val brands = BrandRepository(stub(BrandDataSource::class.java) { if (it == "getAllBrands") emptyList<Any>() else null })
        val geo = MemberApiHolder(stub(GeoPushSource::class.java) { if (it == "getGeoPushes") pushes else null })
        return InformationListUsecase(context, repository, brands, geo, preferences)
    }

    @Test
    fun newsListKeepsTheAccountsItemsNewestFirstAndRemembersTheNewestDate() = runBlocking {
        // Three days ago: items updated after this are expected to count as new arrivals.
        preferences.setLastRefreshDate(now.minusDays(3))
        val list = usecase(
            listOf(
                info("old", now.minusDays(5)),
                info("fav", now.minusDays(1), brandId = "fav", pushTarget = InformationPushTarget.BRAND),
                info("other-brand", now.minusHours(1), brandId = "x", pushTarget = InformationPushTarget.BRAND),
                info("female", now.minusHours(2), gender = Gender.FEMALE),
                info("ended", now.minusHours(3), end = now.minusDays(1)),
                info("adult", now.minusHours(4), target = CouponTargetAccount.ADULT),
            ),
            emptyList(),
        ).execute(false)

        // Kept are fav (updated a day ago) and then old (five days ago). other-brand is for brand
        // x, and female is for the other gender. ended closed yesterday, and adult targets ADULT
        // accounts, not this guest.
        assertEquals(listOf("fav", "old"), list.map { it.information.id })
        // With the brand source stubbed empty, the fav item carries the cmn_syvarel string as its
        // brand name.
        assertEquals(context.getString(jp.co.syvarel.app.gusto.R.string.cmn_syvarel), list[0].brandName)
        // fav, one day ago, is after the three-day refresh date and is new; old, five days ago, is
        // not.
        assertEquals(listOf(true, false), list.map { it.isNewArrival })
        // The stored date moves to the newest kept item's date, a day ago, not to other-brand's
        // hour ago, which was dropped.
        assertEquals(now.minusDays(1), preferences.getLastRefreshDate())
    }

    @Test
    fun geoItemBecomesOneEntryPerPushEndingTheNightAfterItWasReceived() = runBlocking {
        // Received today, so the item still runs until 23:59 tonight.
        val received = now.toLocalDate().atStartOfDay()
        val geo = info("geo", now.minusDays(2), campaign = AcousticCampaignType.GEO)
        val list = usecase(
            listOf(geo),
            listOf(GeoPush("c", "geo", "Store A", received), GeoPush("c", "other", "Store B", received)),
        ).execute(false)

        // Only the push whose second field is this item's id, "geo", yields an entry; the "other"
        // push matches no item.
        assertEquals(1, list.size)
        assertEquals(context.getString(jp.co.syvarel.app.gusto.R.string.news_geo_titile_format, "Store A"), list[0].information.title)
        assertEquals(received, list[0].information.latestUpdateDate)
        // Received at today's 00:00, so the end is tomorrow's 00:00 minus one minute, that is
        // 23:59 today.
        assertEquals(received.toLocalDate().plusDays(1).atStartOfDay().minusMinutes(1), list[0].information.endDate)
    }

    @Test
    fun badgeShowsUntilTheListIsOpenedForReading() = runBlocking {
        val usecase = usecase(listOf(info("news", now.minusHours(1))), emptyList())
        // With the last login a day ago, the item updated an hour ago is newer and is expected to
        // show the badge.
        preferences.setLastLoginDate(now.minusDays(1))
        val badge = CheckBadgeVisibilityUsecase(usecase, preferences)
        assertTrue(badge.execute())

        // Executing with true is what clears the badge; the same usecase instance backs both badge
        // checks.
        usecase.execute(true)
        assertFalse(badge.execute())
    }
}

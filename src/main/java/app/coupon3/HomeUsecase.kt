/*
 * Chooses one platinum pass button for a brand from the menu API. A button is kept when it is
 * marked for indication, the account's age is in its range, now falls between its start and end,
 * and it lists the brand. The latest start then wins. The private extensions at the end only
 * rename model fields and calls.
 */
package app.coupon3

import app.api2.ConfigSource
import app.prefs.AccountStore
import app.prefs.LoginSession
import infra.AccountRepository
import infra.BrandRepository
import infra.CouponRepository
import infra.FoodMenuRepository
import infra.TPointRepository
import jp.co.syvarel.model.api.PlatPassButton
import org.threeten.bp.LocalDateTime
import app.util.calculateAge
import app.api.InformationApi
import jp.co.syvarel.model.api.Userbase
import java.util.Comparator

class HomeUsecase(
    internal val accountRepository: AccountRepository,
    internal val brandRepository: BrandRepository,
    internal val couponRepository: CouponRepository,
    internal val anonymousPreference: LoginSession,
    internal val foodMenuRepository: FoodMenuRepository,
    internal val tPointRepository: TPointRepository,
    internal val apiConstant: ConfigSource,
    internal val accountPreference: AccountStore

) {
    /**
     * Computed once at construction and not re-read on later calls.
     */
    val loggedIn = accountPreference.isUserTypeMember()

    suspend fun requestPlatinumButton(brandId: String): PlatPassButton? {
        val now = LocalDateTime.now()
        // With no computable age there is nothing to match the age range against, so no button is
        // returned.
        val account = accountRepository.getAccount().calculateAge() ?: return null
        val age = account.toInt()
        // A null list from the API yields null through the safe calls, and an empty filtered list
        // yields null from firstOrNull. A missing minimum age counts as 0. A missing maximum also
        // counts as 0, so such a button passes only for age 0.
        return foodMenuRepository.menuApi.getPlatPassButtons()
            ?.filter { it.indication == true }
            ?.filter { (it.minAge ?: 0) <= age }
            ?.filter { age <= (it.maxAge ?: 0) }
            ?.filter { it.startAt < now }
            ?.filter { it.endAt > now }
            ?.filter { it.brandIdList.any { id -> id == brandId } }
            ?.sortedWith(PlatPassComparator())
            ?.firstOrNull()
    }

    /**
     * Compares start times in reverse, so a button started yesterday sorts before one started last
     * week.
     */
    class PlatPassComparator : Comparator<PlatPassButton> {
        override fun compare(o1: PlatPassButton, o2: PlatPassButton): Int {
            return compareValues(o2.startAt, o1.startAt)
        }
    }
}

/**
 * Thin private aliases over the API model and repository, used by the code in this file.
 */
private fun Userbase.calculateAge(): Int? = calculateAge(this)
private val FoodMenuRepository.menuApi: InformationApi get() = api
private suspend fun InformationApi.getPlatPassButtons(): List<PlatPassButton>? = getPlatPassButton()
private val PlatPassButton.minAge: Int? get() = age_from
private val PlatPassButton.maxAge: Int? get() = age_to
private val PlatPassButton.startAt: LocalDateTime get() = startDate
private val PlatPassButton.endAt: LocalDateTime get() = endDate
private val PlatPassButton.brandIdList: List<String> get() = brand_id_list

/*
 * Builds the list of coupons that can be shown at payment for one brand and order total, and picks
 * the first entry as the best one. An age-matched brand fair can add one percentage entry. Account
 * data, used-coupon results and five cached coupon sources are loaded at the same time inside one
 * coroutine scope. Each source is wrapped as a CouponItem and passed through a chain of filters.
 * Every survivor becomes a CouponItemData, and the list is sorted by a chain of three comparators.
 */
package app.payment.usecase

import app.coupon3.CouponItem
import app.util.age
import common.isAdult
import couponlist.UsedCouponOneTimeTO
import infra.AccountRepository
import infra.BirthCouponsLambda
import infra.getAreaCoupons
import infra.CouponRepository
import infra.fetchFirstTimeCoupons
import infra.FoodMenuRepository
import infra.fetchNormalCoupons
import infra.fetchSegmentCoupons
import infra.RepositoryCacheMode
import jp.co.syvarel.model.api.Brand
import jp.co.syvarel.model.api.CouponDisplayType
import jp.co.syvarel.model.api.CouponShowType
import jp.co.syvarel.model.api.CouponTargetAccount
import jp.co.syvarel.model.api.CouponType
import jp.co.syvarel.model.api.Fair
import jp.co.syvarel.model.api.MemberType
import jp.co.syvarel.payment.model.CouponItemData
import jp.co.syvarel.payment.model.CouponResult
import app.prefs.AccountStore
import app.prefs.LoginSession
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import org.threeten.bp.Clock
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

/**
 * Only reads from the repositories and preference stores. The single mutation it makes is to the
 * order of the chosen fair.
 */
class LoadCouponsUseCase(
    val accountRepository: AccountRepository,
    val foodMenuRepository: FoodMenuRepository,
    val couponRepository: CouponRepository,
    val accountPreference: AccountStore,
    val anonymousPreference: LoginSession,
) {

    /**
     * Returns an empty result with a null best when brand is null. Otherwise the returned best is
     * always the first element of the returned list.
     */
    suspend operator fun invoke(brand: Brand?, total: Int): CouponResult {
        // The account is fetched even when brand turns out to be null.
        val startDate = accountRepository.getAccount()
        val now = LocalDateTime.now()
        val data = mutableListOf<CouponItemData>()

        if (brand == null) return CouponResult(emptyList(), null)

        // The fair entry is considered only when the account yields an age.
        val age = startDate.age()?.toInt()
        if (age != null) {
            val segment = foodMenuRepository.api.getBrandFairs()

            // A missing age_from counts as 0, and so does a missing age_to. A fair without age_to
            // therefore passes only when age is 0 or below. The start and end bounds are both
            // exclusive.
            val fairCoupon = segment
                .firstOrNull { it.brandId == brand.id }
                ?.list
                ?.filter { it.indication == true }
                ?.filter { (it.age_from ?: 0) <= age }
                ?.filter { age <= (it.age_to ?: 0) }
                ?.filter { it.startDate < now }
                ?.filter { it.endDate > now }
                ?.sortedWith(FairSortComparator())

            if (!fairCoupon.isNullOrEmpty()) {
                val couponItem = fairCoupon[0]
                // This mutates the fair object returned by the API.
                couponItem.order = Int.MAX_VALUE

                // The rate falls back to 5. The amount uses integer division: a total of 1980 at 5
                // gives 9900 / 100 = 99.
                val displayPriceCoupon = couponItem.discountRate ?: 5
                data += CouponItemData(
                    id = null,
                    name = couponItem.title,
                    displayPrice = (total * displayPriceCoupon / 100).toString(),
                    discountPrice = null,
                    discountRate = displayPriceCoupon,
                    displayType = CouponDisplayType.PER,
                    expireDate = couponItem.endDate,
                    releaseDate = null,
                    nextAvailableDays = null,
                    useLimit = null,
                    isPlatinum = true,
                    isUsedCoupon = false,
                )
            }
        }

        // If any fetch inside this scope fails, the whole invoke fails, because the scope is not
        // wrapped in error handling.
        val triple = coroutineScope {
            // This call runs before the async fetches start, so it is not run in parallel with
            // them.
            val payment = accountRepository.getCouponResult()
            val segment = async { accountRepository.getSegmentIdList() }

            val normalCoupon = async {
                couponRepository.fetchCached(RepositoryCacheMode.CACHE_THEN_NETWORK, couponRepository.pushCouponCache, "normalCoupon", { couponRepository.fetchNormalCoupons() })
            }

            val firstTime = async {
                couponRepository.fetchCached(RepositoryCacheMode.CACHE_THEN_NETWORK, couponRepository.brandCouponCache, "firstTimeCoupon", { couponRepository.fetchFirstTimeCoupons() })
            }

            val area = async {
                // An account without an area skips the area fetch and contributes no area coupons.
                val loc = startDate.area ?: return@async emptyList()

                couponRepository.fetchCached(RepositoryCacheMode.CACHE_THEN_NETWORK, couponRepository.stampCouponCache, loc, { getAreaCoupons(loc, couponRepository) })
            }

            val birthday = async {
                val birthday = startDate.birthmonth ?: return@async emptyList()

                couponRepository.fetchCached(RepositoryCacheMode.CACHE_THEN_NETWORK, couponRepository.shopCouponCache, birthday, BirthCouponsLambda(birthday, couponRepository)::invoke)
            }

            val segment2 = async {
                couponRepository.fetchCached(RepositoryCacheMode.CACHE_THEN_NETWORK, couponRepository.weatherCouponCache, "segmentCoupon", { couponRepository.fetchSegmentCoupons() })
            }

            // Segment ids with no expiry date are kept. The others are kept only while their
            // expiry is still in the future.
            val segmentCoupons = segment.await().filter {
                val expiredDate = it.expiredDate
                expiredDate == null || LocalDateTime.now() < expiredDate
            }

            // This age comes from the repository and shadows the outer age taken from the account.
            val age = accountRepository.getAge()
            val daysSinceCreated = accountRepository.getDaysSinceCreated(LocalDateTime.now())
            val isMember = startDate.memberType == MemberType.MEMBER

            // A normal coupon tied to a birth month is kept only if that month equals the
            // account's birthmonth. A segment coupon is kept only when its id matches the couponId
            // of some still-valid segment entry.
            val listOf = listOf(
                firstTime.await().map { CouponItem.FirstTime(it, daysSinceCreated, isMember) },
                area.await().map { CouponItem.Area(it, isMember) },
                birthday.await().map { CouponItem.BirthDay(it, isMember) },
                normalCoupon.await()
                    .filter { val birthMonth = it.birthMonth;birthMonth == null || birthMonth == startDate.birthmonth }
                    .map { CouponItem.Normal(it, isMember) },
                segment2.await().filter { s -> segmentCoupons.any { s.id == it.couponId } }
                    .map { CouponItem.Segment(it, isMember) },
            ).flatten().asSequence().filter {
                it.isBefore(now)
            }.filter { item ->
                item.belongsToBrand(brand.id)
            }.filter {
                // This throws if an item has no coupon; the same applies to every later coupon!!
                // access.
                val targetAccount = it.coupon!!.targetAccount
                val ageFlag = startDate.children

                when (targetAccount) {
                    CouponTargetAccount.EVERYONE, CouponTargetAccount.GUEST, CouponTargetAccount.MEMBER -> true
                    CouponTargetAccount.ADULT -> age.isAdult()
                    // A null children value maps to -1, so it never matches either set. CHILD and
                    // BABY coupons are then hidden.
                    CouponTargetAccount.CHILD -> (ageFlag?.ordinal ?: -1) in setOf(1, 2)
                    CouponTargetAccount.BABY -> (ageFlag?.ordinal ?: -1) in setOf(1, 3)
                }
            }.filter {
                it.showType == CouponShowType.AFTER_AND_APP_PAY || it.showType == CouponShowType.APP_PAY_ONLY
            }.filter {
                it.hasAnyType(CouponType.FIRSTTIME, CouponType.BIRTHDAY, CouponType.AREA, CouponType.NORMAL, CouponType.SEGMENT)
            }.filter {
                // A null visibleFlag counts as not true, so the coupon is kept.
                it.coupon!!.visibleFlag != true
            }.filter { item ->
                val couponHistory = anonymousPreference.getNickname()
                    ?.split("$")
                    ?.flatMap { data ->
                        // 本体のcouponID _ userID の配列
                        // 後のデータは無視
                        val (couponIds, userId, ignored) = data.split("_")
                        // The stored string splits into chunks on "$", and each chunk needs at
                        // least three "_" parts for the destructuring. For example,
                        // "A,B_u1_x$C_u2_y" yields (A,u1), (B,u1) and (C,u2). The string is
                        // re-parsed for every item.
                        couponIds.split(",").map { UsedCouponOneTimeTO(it, userId) }
                    }.orEmpty()
                // The stored id is compared against history entries, and which id is used depends
                // on the member or guest user type.
                val luxuryUserID = if (accountPreference.isUserTypeMember()) {
                    accountPreference.luxuryMemberId
                } else {
                    accountPreference.luxuryGuestId
                }

                // An item is dropped only when all three conditions hold: newFlag and pinnedFlag
                // are both true, priority is null or 0, and history has an entry pairing the
                // coupon's summary with the current id.
                !(item.coupon!!.run { newFlag == true && pinnedFlag == true && (priority ?: 0) == 0 } && couponHistory.any {
                    it.couponID == item.coupon!!.summary && it.userID == luxuryUserID
                })
            }.filter { item ->
                val v = payment.usedCoupons.firstOrNull { it.couponId == item.code }
                // For FirstTime items the matching used-coupon record is stored on the item as a
                // side effect. The item's own expiry still decides whether it stays.
                if (item is CouponItem.FirstTime) {
                    item.context = v
                    now <= item.expiryDate
                } else {
                    // A coupon that appears in the used records stays until that record's limit.
                    // Otherwise its own expiry applies.
                    if (v != null) now <= v.limit else now <= item.expiryDate
                }
            }.toList()

            // The third element is the current UTC time, later written as expireDate on every
            // coupon entry.
            Triple(listOf, payment, LocalDateTime.now(Clock.system(ZoneOffset.UTC)))
        }

        val (coupons, couponResult, expiry) = triple
        for (coupon in coupons) {
            // For PER, discountAmount 10 and a total of 1980 give 198. PRICE shows imageKey as is.
            // Any other type, or a missing value, gives an empty string.
            val discountPrice = coupon.coupon!!.run {
                when (displayType) {
                    CouponDisplayType.PRICE -> imageKey ?: ""
                    CouponDisplayType.PER -> discountAmount?.let { (it * total / 100).toString() } ?: ""
                    else -> ""
                }
            }

            val priority = coupon.coupon!!.priority
            // A null or zero priority gives the once-only label, and any other value gives a
            // once-per-priority-days label. Items that are neither pinned nor usable get no label.
            val displayPrice = if (coupon.isPinned || coupon.isUsable) {
                if (priority == null) "1回限り" else if (priority != 0) "${priority}日1回" else "1回限り"
            } else {
                null
            }

            // This is true only for usable or pinned coupons whose code is absent from the
            // used-coupon records.
            val used = (coupon.isUsable || coupon.isPinned) && couponResult.usedCoupons.none { it.couponId == coupon.code }

            data += CouponItemData(
                id = coupon.code,
                name = coupon.subtitle,
                displayPrice = discountPrice,
                discountPrice = coupon.coupon!!.imageKey?.toIntOrNull(),
                discountRate = coupon.coupon!!.discountAmount,
                displayType = coupon.coupon!!.displayType,
                expireDate = expiry,
                releaseDate = coupon.expiryDate,
                nextAvailableDays = priority,
                useLimit = displayPrice,
                isPlatinum = false,
                isUsedCoupon = used,
            )
        }

        // The list is sorted twice with the same comparator chain, so best equals result[0].
        val best = if (data.isNotEmpty())
            data.sortedWith(ThenByFlagComparator(ThenByAmountComparator(CouponCodeComparator())))[0]
        else
            null

        val result = if (data.isNotEmpty())
            data.sortedWith(ThenByFlagComparator(ThenByAmountComparator(CouponCodeComparator())))
        else
            emptyList()

        return CouponResult(result, best)
    }

    /**
     * The latest startDate comes first, so the chosen fair is the most recently started one.
     */
    private class FairSortComparator : Comparator<Fair> {
        override fun compare(a: Fair, b: Fair): Int = compareValues(b.startDate, a.startDate)
    }

    /**
     * This compares displayPrice as integers in descending order, and it is the primary key
     * because the other comparators consult it first. A non-numeric or empty price becomes null
     * and sorts after numeric ones. For example, "198" comes before "99", and "99" comes before
     * "".
     */
    private class CouponCodeComparator : Comparator<CouponItemData> {
        override fun compare(a: CouponItemData, b: CouponItemData): Int =
            compareValues(
                b.displayPrice?.toIntOrNull(),
                a.displayPrice?.toIntOrNull()
            )
    }

    /**
     * This is the last tiebreaker: when the earlier comparators tie, entries with isPlatinum true
     * come first.
     */
    private class ThenByFlagComparator(private val before: Comparator<CouponItemData>) : Comparator<CouponItemData> {
        override fun compare(o1: CouponItemData, o2: CouponItemData): Int = before.compare(o1, o2)
            .takeIf { it != 0 }
            ?: compareValues(o2.isPlatinum, o1.isPlatinum)
    }

    /**
     * This is the second key: when displayPrice ties, the earlier expireDate comes first.
     */
    private class ThenByAmountComparator(private val before: Comparator<CouponItemData>) : Comparator<CouponItemData> {
        override fun compare(o1: CouponItemData, o2: CouponItemData): Int = before.compare(o1, o2)
            .takeIf { it != 0 }
            ?: compareValues(o1.expireDate, o2.expireDate)
    }
}

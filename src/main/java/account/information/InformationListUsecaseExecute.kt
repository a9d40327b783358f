/*
 * Builds the user's notification list by fetching favourite brand ids, brands, informations, the
 * account, geo pushes and segment ids concurrently, then awaiting them all. Informations are kept
 * only while their date window covers now and, unless hasAcousticCampaign() is true, only when
 * their birth month, gender, children and area targeting match the account. Each survivor becomes
 * zero, one or several InformationDpo according to its campaign type, sorted newest first. The
 * stored last-checked date is read before the list is built and overwritten afterwards, so arrival
 * flags always compare against the previous run.
 */
package account.information

import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.model.api.AccountGender
import jp.co.syvarel.model.api.AcousticCampaignType
import jp.co.syvarel.model.api.Children
import jp.co.syvarel.model.api.Gender
import jp.co.syvarel.model.api.InformationPushTarget
import jp.co.syvarel.model.api.InformationType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime

/**
 * forceRefresh only decides whether the booting information date is also written after a non-empty
 * result.
 */
class InformationListUsecaseExecute (
    private val usecase: InformationListUsecase,
    private val forceRefresh: Boolean
) {
    /**
     * As a CoroutineScope extension, the async fetches run as children of the caller's scope, and
     * a failed fetch surfaces when its result is awaited.
     */
    suspend fun CoroutineScope.execute() : List<InformationDpo>{
        val accountRepository = usecase.accountRepository
        val favoritesDeferred = async {
            accountRepository.getFavoriteBrandIdsFromCache()
        }
        val brandsDeferred = async {
            usecase.brandRepository.loadBrands()}
        val informationsDeferred = async {
            accountRepository.getInformations()
        }
        val accountDeferred = async {
            accountRepository.getAccount()
        }
        val pushesDeferred = async {
            usecase.marketingAutomationRepository.memberApi.getGeoPushes()
        }
        val segmentIdsDeferred = async {
            accountRepository.getSegmentIdList()
        }
        // This is read before the new value is stored at the end, so newArrivedDate marks items
        // updated since the previous call.
        val lastCheckedDate = usecase.anonymousPreference.geInformationLastCheckedDate()
        val favoriteBrandIds = favoritesDeferred.await()
        val brands = brandsDeferred.await()
        val informations = informationsDeferred.await()
        val userbase = accountDeferred.await()
        val geoPushes = pushesDeferred.await()
        // Segment ids without an expiry are kept; the others are kept only while now is before
        // expiredDate.
        val segmentIds = segmentIdsDeferred.await().filter {
            if(it.expiredDate == null) true else LocalDateTime.now() < it.expiredDate
        }
        val now = LocalDateTime.now()

        return with(usecase) { informations
            .asSequence()
            .filter {
            // The window excludes startDate and includes endDate, so an item starting at 10:00 is
            // hidden at exactly 10:00 but shown at exactly its end time.
            it.startDate < now
        }.filter {
            it.endDate >= now
        }.filter {
            // 配信タイプセグメントの場合、ユーザーの設定チェックをスキップ
            it.hasAcousticCampaign() || (it.birth.isNullOrEmpty() || it.birth == userbase.birthmonth)
        }.filter {
            // A null gender means no restriction; UNKNOWN matches only an account whose gender is
            // EMPTY.
            it.hasAcousticCampaign() ||
                    (it.gender?.let { gender ->
                        when (gender) {
                            Gender.UNKNOWN -> AccountGender.EMPTY
                            Gender.MALE -> AccountGender.MALE
                            Gender.FEMALE -> AccountGender.FEMALE
                            Gender.OTHER -> AccountGender.OTHER
                        } == userbase.gender
                    } ?: true)
        }.filter {
            // childrenFlg false requires the account's children to be EMPTY, true requires them to
            // be non-null and not EMPTY, and an account with null children fails either flag.
            it.hasAcousticCampaign() ||
                    (it.childrenFlg == null || (userbase.children != null && if(it.childrenFlg == false) userbase.children == Children.EMPTY else userbase.children != Children.EMPTY))
        }.filter {
            // A null area list passes unless the type is WEATHER; an empty list never passes.
            it.hasAcousticCampaign() ||
                    (it.areaIds?.let { areaIds -> areaIds.isNotEmpty() && areaIds.contains(userbase.area) } ?: (it.type != InformationType.WEATHER))
        }.filter(
            informationFilter(
                usecase,
                userbase
            )
        ).mapNotNull {
            // Brand-targeted items are dropped when the brand is not a favourite, unless
            // hasAcousticCampaign() is true; a brand missing from the loaded list leaves brand
            // null, so the generic name string is used.
            val brand = if (it.pushTarget == InformationPushTarget.BRAND) {
                // セグメント配信の場合、お気に入りブランドチェックをスキップ
                if (!it.hasAcousticCampaign() && !favoriteBrandIds.contains(it.brandId)) {
                    return@mapNotNull null
                }
                brands.firstOrNull { brand ->
                    brand.id == it.brandId
                }
            } else null

            val brandName = brand?.name
                ?: usecase.context.getString(R.string.cmn_syvarel)
            val brandImageUrl = brand?.image?.smallLogoUrl
            val newArrivedDate = it.latestUpdateDate > lastCheckedDate
            // The information id is what geo pushes are matched against.
            val registerTime = it.id

            when (it.acousticCampaignType) {
                AcousticCampaignType.SEGMENT -> {
                    // セグメントIDに紐づく情報のみを取得する
                    if(segmentIds.any { segmentId -> segmentId.informationId == it.id }) {
                        listOf(InformationDpo(it, brandName, brandImageUrl, newArrivedDate))
                    } else {
                        null
                    }
                }
                // Each matching push yields its own entry; a push received at 15:30 expires at
                // 23:59 that day, and the earlier of that and the item's endDate becomes the shown
                // end.
                AcousticCampaignType.GEO -> {
                    // ジオロケーションに紐づく情報のみを取得する
                    geoPushes.filter { push ->
                        push.informationId == registerTime
                    }.mapNotNull { push ->
                        // 受信日の翌日0時の1分前を有効期限とする
                        val geoDate =
                            LocalDateTime.of(push.receivedDate.toLocalDate(), LocalTime.MIDNIGHT)
                                .plusDays(1)
                        val expirationDate = geoDate
                            .minusMinutes(1)
                        val endDate: LocalDateTime = minOf(it.endDate, expirationDate)
                        if(endDate < now) {
                            return@mapNotNull null
                        } else {
                            val title =
                                usecase.context.getString(
                                    R.string.news_geo_titile_format,
                                    push.storeName
                                )
                            // The copy shows the store name in the title and the push receive time
                            // as update date; distinctBy on title plus id then merges repeat
                            // pushes from the same store.
                            val information = it.copy(
                                title = title,
                                latestUpdateDate = push.receivedDate,
                                endDate = endDate
                            )
                            InformationDpo(information, brandName, brandImageUrl, newArrivedDate)
                        }
                    }.distinctBy { dpo ->
                        "${dpo.information.title}${dpo.information.id}"
                    }
                }
                else -> {
                    // Any other campaign type passes the item through unchanged as a single entry.
                    listOf(InformationDpo(it, brandName, brandImageUrl, newArrivedDate))
                }
            }
        }.flatten().sortedByDescending { infoBrand ->
            infoBrand.information.latestUpdateDate
        }.toList().apply {
            // An empty result leaves both stored dates untouched; since the list is sorted
            // descending, maxBy picks the first element's date.
            if(isNotEmpty()) {
                val lastDateInformation = maxBy { it.information.latestUpdateDate }
                usecase.anonymousPreference.setInformationLastCheckedDate(
                    lastDateInformation.information.latestUpdateDate
                )
                if(forceRefresh && isNotEmpty()) {
                    // 画面遷移で既読状態を更新する場合はすべて既読とする
                    usecase.anonymousPreference.setBootingInformationDate(LocalDateTime.now())
                }
            }
        }
    } }
}

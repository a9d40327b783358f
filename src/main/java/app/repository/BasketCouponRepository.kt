/*
 * Keeps eight kinds of locally stored coupons, each in its own data source, behind the
 * CouponRepository interface. Reads hand back each source's getAll LiveData directly, so observers
 * see later inserts and deletions without calling again. Every insert writes the row first and
 * then passes the coupon's createdAt to the shared LoginSession through setLastLoginDate. That
 * value therefore holds the createdAt of the most recently inserted coupon, whatever its kind.
 * Removal goes either by id, routed by coupon type, or across all eight sources at once.
 */
package app.repository

import androidx.lifecycle.LiveData
import app.coupon.db.CardDataSource
import app.coupon.db.HistoryDataSource
import app.coupon.db.ItemDataSource
import app.coupon.db.LimitDataSource
import app.coupon.db.NoticeDataSource
import app.coupon.db.PaymentDataSource
import app.coupon.db.ProfileDataSource
import app.coupon.db.SessionDataSource
import app.coupon4.CampaignCouponEntity
import app.coupon4.FirstTimeCouponEntity
import app.coupon4.GeoCouponEntity
import app.coupon4.NormalCouponEntity
import app.coupon4.ScenarioAreaCouponEntity
import app.coupon4.ScenarioBirthCouponEntity
import app.coupon4.ScenarioGroupCouponEntity
import app.coupon4.SegmentCouponEntity
import app.prefs.LoginSession
import jp.co.syvarel.model.api.CouponType

/**
 * One data source per coupon kind; the field names, not the source types, say which kind each
 * holds. cartSyncListener is only written here, on every insert, and never read.
 */
class BasketCouponRepository(
    private val campaignCouponDao: HistoryDataSource,
    private val normalCouponDao: ProfileDataSource,
    private val firstTimeCouponDao: SessionDataSource,
    private val scenarioAreaCouponDao: LimitDataSource,
    private val scenarioBirthCouponDao: ItemDataSource,
    private val scenarioGroupCouponDao: NoticeDataSource,
    private val segmentCouponDao: PaymentDataSource,
    private val geoCouponDao: CardDataSource,
    private val cartSyncListener: LoginSession
) : CouponRepository {

    // 指定クーポンのステータスを種別ごとに更新
    override suspend fun updateStatus(couponId: String, type: CouponType) {
        // Each branch deletes the row with couponId from the source chosen by type; no other field
        // of the coupon is changed.
        when(type) {
            CouponType.CAMPAIGN -> campaignCouponDao.deleteById(couponId)
            CouponType.NORMAL -> normalCouponDao.deleteById(couponId)
            CouponType.FIRSTTIME -> firstTimeCouponDao.deleteById(couponId)
            // AREA, HOURS, WEATHER and SLUMP coupons all share the scenario area source, so a
            // delete for any of these four types goes to the same table.
            CouponType.AREA, CouponType.HOURS,
            CouponType.WEATHER, CouponType.SLUMP
            -> scenarioAreaCouponDao.deleteById(couponId)
            CouponType.BIRTHDAY -> scenarioBirthCouponDao.deleteById(couponId)
            CouponType.ONEDAY -> scenarioGroupCouponDao.deleteById(couponId)
            CouponType.SEGMENT -> segmentCouponDao.deleteById(couponId)
            CouponType.GEO -> geoCouponDao.deleteById(couponId)
        }
    }

    // シナリオグループクーポンを取得
    override fun observeScenarioGroupCoupons(): LiveData<List<ScenarioGroupCouponEntity>> = scenarioGroupCouponDao.getAll()

    // シナリオグループクーポンを保存
    override suspend fun insertScenarioGroupCoupon(coupon: ScenarioGroupCouponEntity) {
        // The row is stored before the date is recorded, so if insert throws, setLastLoginDate is
        // never reached and the session keeps its earlier value.
        scenarioGroupCouponDao.insert(coupon)
        cartSyncListener.setLastLoginDate(coupon.createdAt)
    }

    // ジオクーポンを保存
    override suspend fun insertGeoCoupon(coupon: GeoCouponEntity) {
        geoCouponDao.insert(coupon)
        cartSyncListener.setLastLoginDate(coupon.createdAt)
    }

    // ジオクーポンを取得
    override fun observeGeoCoupons(): LiveData<List<GeoCouponEntity>> = geoCouponDao.getAll()

    // シナリオ誕生日クーポンを取得
    override fun observeScenarioBirthCoupons(): LiveData<List<ScenarioBirthCouponEntity>> = scenarioBirthCouponDao.getAll()

    // シナリオ誕生日クーポンを保存
    override suspend fun insertScenarioBirthCoupon(point: ScenarioBirthCouponEntity) {
        scenarioBirthCouponDao.insert(point)
        cartSyncListener.setLastLoginDate(point.createdAt)
    }

    // 通常クーポンを取得
    override fun observeNormalCoupons(): LiveData<List<NormalCouponEntity>> = normalCouponDao.getAll()

    // 保存済みの初回クーポンの終了日が変わっていれば更新
    override suspend fun updateFirstTimeCouponEndDate(favorite: FirstTimeCouponEntity) {
        // Loads every stored first-time coupon and matches by id in memory; if no stored row has
        // that id, the method returns without writing anything.
        val stored = firstTimeCouponDao.findAll().find { it.id == favorite.id }
        if(stored != null) {
            // Writes only on a real change. If the stored endDate equals the incoming one, no
            // update call is made; if it differs, updateEndDate receives the incoming id and
            // endDate.
            if(stored.endDate != favorite.endDate) {
                firstTimeCouponDao.updateEndDate(favorite.id, favorite.endDate)
            }
        }
    }

    // 初回クーポンを取得
    override fun observeFirstTimeCoupons(): LiveData<List<FirstTimeCouponEntity>> = firstTimeCouponDao.getAll()

    // セグメントクーポンを保存
    override suspend fun insertSegmentCoupon(point: SegmentCouponEntity) {
        segmentCouponDao.insert(point)
        cartSyncListener.setLastLoginDate(point.createdAt)
    }

    // セグメントクーポンを取得
    override fun observeSegmentCoupons(): LiveData<List<SegmentCouponEntity>> = segmentCouponDao.getAll()

    // キャンペーンクーポンを保存
    override suspend fun insertCampaignCoupon(coupon: CampaignCouponEntity) {
        campaignCouponDao.insert(coupon)
        cartSyncListener.setLastLoginDate(coupon.createdAt)
    }

    // シナリオエリアクーポンを取得
    override fun observeScenarioAreaCoupons(): LiveData<List<ScenarioAreaCouponEntity>> = scenarioAreaCouponDao.getAll()

    // 通常クーポンを保存
    override suspend fun insertNormalCoupon(item: NormalCouponEntity) {
        normalCouponDao.insert(item)
        cartSyncListener.setLastLoginDate(item.createdAt)
    }

    // キャンペーンクーポンを取得
    override fun observeCampaignCoupons(): LiveData<List<CampaignCouponEntity>> = campaignCouponDao.getAll()

    // シナリオエリアクーポンを保存
    override suspend fun insertScenarioAreaCoupon(coupon: ScenarioAreaCouponEntity) {
        scenarioAreaCouponDao.insert(coupon)
        cartSyncListener.setLastLoginDate(coupon.createdAt)
    }

    // 初回クーポンを保存
    override suspend fun insertFirstTimeCoupon(
        favorite: FirstTimeCouponEntity
    ) {
        firstTimeCouponDao.insert(favorite)
        cartSyncListener.setLastLoginDate(favorite.createdAt)
    }

    // 全データ削除
    override suspend fun deleteAll() {
        // Sources are cleared one after another in this order, and an exception from one stops the
        // rest. The session date recorded by the inserts is not reset here.
        campaignCouponDao.deleteAll()
        normalCouponDao.deleteAll()
        firstTimeCouponDao.deleteAll()
        scenarioAreaCouponDao.deleteAll()
        scenarioBirthCouponDao.deleteAll()
        scenarioGroupCouponDao.deleteAll()
        segmentCouponDao.deleteAll()
        geoCouponDao.deleteAll()
    }
}

/*
 * Runs BasketCouponRepository against an in-memory Room database and the real AppPreferences. It
 * checks that a saved normal coupon is read back field for field, that saving hands the coupon's
 * creation time to the login session, and that updateStatus removes the coupon. The setup makes
 * Architecture Components and Room run every task on the calling thread, so a LiveData read can be
 * taken at once without waiting on another thread. storedNormalCoupons reads the table through
 * observeNormalCoupons, and normalCoupon builds a coupon with every column filled.
 */
package app.repository

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.lifecycle.Observer
import androidx.room.Room
import app.coupon4.NormalCouponEntity
import app.model.CouponCategory2
import app.prefs.AppPreferences
import jp.co.syvarel.infra.db.room.Database
import jp.co.syvarel.model.api.CouponDisplayType
import jp.co.syvarel.model.api.CouponShowType
import jp.co.syvarel.model.api.CouponTargetAccount
import jp.co.syvarel.model.api.CouponType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDateTime

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BasketCouponRepositoryTest {

    private lateinit var db: Database

    @Before
    fun setUp() {
        // LiveData dispatch and disk work run inline and the test thread counts as the main
        // thread, so observers receive values during observeForever.
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
        // Room with inline query and transaction executors: DAO calls and LiveData queries finish
        // on the test thread before they return.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), Database::class.java)
            .allowMainThreadQueries()
            .setQueryExecutor { it.run() }
            .setTransactionExecutor { it.run() }
            .build()
    }

    @After
    fun tearDown() {
        db.close()
        // Restores the default executor so the inline one does not carry over into other tests.
        ArchTaskExecutor.getInstance().setDelegate(null)
    }

    @Test
    fun aCouponPutInTheBasketIsReadBackAndDeleted() = runBlocking {
        val session = AppPreferences(RuntimeEnvironment.getApplication())
        val basket = BasketCouponRepository(
            db.getFirstTimeCouponDao(), db.getAccountDao(), db.getScenarioGroupCouponDao(), db.getSettingDao(),
            db.getCouponDao(), db.getBrandDao(), db.getCampaignDao(), db.getCouponOnetimeDao(), session
        )
        // A new in-memory database starts with no stored normal coupons.
        assertEquals(emptyList<NormalCouponEntity>(), basket.storedNormalCoupons())

        val coupon = normalCoupon("c-1", createdAt = LocalDateTime.of(2024, 5, 1, 10, 0))
        basket.insertNormalCoupon(coupon)
        assertEquals("every column comes back as it was written", listOf(coupon), basket.storedNormalCoupons())
        // Besides the row, the repository passes the coupon's createdAt to the session as its last
        // login date.
        assertEquals("the save is passed on to the login session", coupon.createdAt, session.getLastLoginDate())

        // Marking c-1 with the NORMAL type takes it out of the stored normal coupons.
        basket.updateStatus("c-1", CouponType.NORMAL)
        assertTrue(basket.storedNormalCoupons().isEmpty())
    }

    // A fresh observation runs the DAO's query once, so each read sees the table as it is now.
    private fun BasketCouponRepository.storedNormalCoupons(): List<NormalCouponEntity> {
        val live = observeNormalCoupons()
        var rows: List<NormalCouponEntity>? = null
        val observer = Observer<List<NormalCouponEntity>> { rows = it }
        // With the inline executors the query result arrives inside observeForever; the observer
        // is removed at once so later reads start fresh.
        live.observeForever(observer)
        live.removeObserver(observer)
        // Throws if no value arrived during observeForever, which would happen if the query ran
        // off this thread.
        return rows!!
    }

    /**
     * Every column is given a value, nullable ones included, so the equality check covers the
     * whole row; only id and createdAt vary.
     */
    private fun normalCoupon(id: String, createdAt: LocalDateTime) = NormalCouponEntity(
        order = 3, isAppPaymentInvisible = false, isOnetime = true, isUsedmanagement = null,
        isAppInvisible = false, isCreditcardOnly = null, isFirstOrderOnly = true, discountRate = 10,
        maxProduct = 2, nextAvailableDays = null, id = id, displayNumber = "No.1", name = "Drink 10% off",
        imageUrl = "https://img/1.png", mainImageUrl = "https://img/m.png", mainImageThumbUrl = "https://img/t.png",
        brandId = "b-1", beforePrice = "500", beforePriceTax = "550", afterPrice = "450", afterPriceTax = "495",
        beforePriceWithoutTax = null, beforePriceWithTax = null, afterPriceWithoutTax = null, afterPriceWithTax = null,
        discountPrice = "50", maxOrderQuantity = "1", channel = null, sku = "sku-1", comment = "comment",
        termsOfUse = "terms", stamps = emptyList(), displayType = CouponDisplayType.values().first(),
        showType = CouponShowType.AFTER_SHOW, targetAccount = CouponTargetAccount.MEMBER, type = CouponType.NORMAL,
        category = CouponCategory2("cat-1", "Drinks"), startDate = LocalDateTime.of(2024, 4, 1, 0, 0),
        endDate = LocalDateTime.of(2024, 12, 31, 23, 59), createdAt = createdAt, isSpecial = false,
        aloneUse = true, isTaxExcluded = false
    )
}

/*
 * Decodes the API model classes from raw JSON through one Moshi instance that carries only the two
 * date adapters, and checks that a coupon list survives being written and read back. Each test
 * takes an adapter from the shared moshi, feeds it a companion-object fixture and asserts on the
 * fields. assertRejected breaks COUPONS one key at a time with plain string replacement and
 * expects a JsonDataException that names the key. The fixtures also carry keys no model declares
 * ("unknown_key", "extra"), so decoding passes only if the adapters skip them.
 */
package jp.co.syvarel.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import jp.co.syvarel.infra.adapter.LocalDateAdapter
import jp.co.syvarel.infra.adapter.LocalDateTimeAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

/**
 * The API models as the app reads them: its generated JsonAdapters inside a Moshi built like the
 * app's JSON module (the date adapters added, nothing else).
 */
class ModelJsonTest {

    /**
     * The LocalDate and LocalDateTime fields are read only through these two adapters, so a
     * model's date field fails to parse if either adapter is missing.
     */
    private val moshi = Moshi.Builder().add(LocalDateTimeAdapter()).add(LocalDateAdapter()).build()

    /**
     * A List's element type is erased at runtime, so the adapter is requested with a parameterized
     * Type built from List and FirstTimeCoupon.
     */
    private val couponsAdapter: JsonAdapter<List<FirstTimeCoupon>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FirstTimeCoupon::class.java))

    @Test
    fun firstTimeCouponListIsReadAndWrittenBack() {
        // fromJson returns a nullable result, which is null for a JSON null literal, so the
        // non-null assertion makes a null top-level value fail here.
        val coupons = couponsAdapter.fromJson(COUPONS)!!

        assertEquals(2, coupons.size)
        with(coupons[0]) {
            assertEquals("ft-1", id)
            assertEquals(CouponType.FIRSTTIME, type)
            assertEquals(listOf(CouponStamp.ANPANMAN, CouponStamp.TAKEOUT), stamps)
            assertEquals(CouponCategory("c1", "ランチ"), category)
            assertEquals(CouponShowType.APP_PAY_ONLY, showType)
            // "2024-04-01T00:00:00" has no offset and maps field for field onto the local
            // date-time.
            assertEquals(LocalDateTime.of(2024, 4, 1, 0, 0), startDate)
            // an end date with an offset is read by the adapter's second format
            assertEquals(LocalDateTime.of(2024, 5, 31, 23, 59, 59), endDate)
            assertEquals(30, firsttimeDays)
            // The property is named discount_rate, like its JSON key.
            assertEquals(15, discount_rate)
            assertEquals(true, isTaxExcluded)
        }
        // the second coupon leaves out every defaulted key: the defaults constructor fills them
        with(coupons[1]) {
            assertEquals("ft-2", id)
            assertNull(beforePrice)
            assertNull(channel)
            assertNull(discount_rate)
            assertNull(startDate)
        }

        // The comparison uses the models' equals, so any field that is read but not written back
        // under a key the adapter reads again breaks this check.
        assertEquals(coupons, couponsAdapter.fromJson(couponsAdapter.toJson(coupons)))
    }

    @Test
    fun accountIsRead() {
        // Some keys differ from the property names ("phone_sms" is read as phoneSMS, "usedCoupon"
        // as usedCoupons), so this test covers the model's key mapping as well as the values.
        val account = moshi.adapter(Userbase::class.java).fromJson(ACCOUNT)!!

        assertEquals("u-100", account.userId)
        assertEquals(MemberType.MEMBER, account.memberType)
        assertEquals(AccountGender.FEMALE, account.gender)
        assertEquals(Children.UNDER_6, account.children)
        // "1990-04-01" goes through LocalDateAdapter, and "2023-12-24T18:30:00" on the next line
        // goes through LocalDateTimeAdapter.
        assertEquals(LocalDate.of(1990, 4, 1), account.birthday)
        assertEquals(LocalDateTime.of(2023, 12, 24, 18, 30), account.loginTime)
        assertEquals("09012345678", account.phoneSMS)
        assertEquals("花子", account.first_name)
        assertEquals(listOf(UsedCouponData("ft-1", "2024-05-31", true)), account.usedCoupons)
        // keys that are not sent keep their defaults
        assertNull(account.nickName)
        assertNull(account.skid)
    }

    @Test
    fun requiredKeyMissingOrOfTheWrongTypeIsRejected() {
        // "name" is required and absent
        assertRejected(COUPONS.replace("\"name\": \"ようこそクーポン\",", ""), "name")
        // "order" must be a number
        assertRejected(COUPONS.replace("\"order\": 1,", "\"order\": \"first\","), "order")
    }

    @Test
    fun normalCouponWithNullOptionalValuesIsRead() {
        // Here the optional flags and the rate are present with an explicit null rather than left
        // out, and they still come back as null.
        val coupon = moshi.adapter(NormalCoupon::class.java).fromJson(NORMAL_COUPON)!!

        assertEquals("n1", coupon.id)
        assertNull(coupon.isOnetime)
        assertNull(coupon.is_app_invisible)
        assertNull(coupon.discount_rate)
    }

    /**
     * fail throws AssertionError, which this catch does not take, so JSON that is accepted always
     * ends the test.
     */
    private fun assertRejected(json: String, key: String) {
        try {
            couponsAdapter.fromJson(json)
            fail("accepted $json")
        } catch (e: JsonDataException) {
            // Passing the message as the assertion text shows the actual error whenever it doesn't
            // name the key.
            assertTrue(e.message, e.message!!.contains(key))
        }
    }

    private companion object {
        /**
         * The first coupon fills every key plus one unknown key. The second omits the defaulted
         * keys and sends several optional ones as null.
         */
        const val COUPONS = """[
  {
    "id": "ft-1", "type": "firsttime", "display_number": "0001",
    "name": "ようこそクーポン",
    "stamps": ["anpanman", "takeout"], "brand_id": "b1", "display_type": "per",
    "order": 1,
    "category": {"id": "c1", "name": "ランチ"},
    "comment": "初回限定", "terms_of_use": "1回限り", "alone_use": true,
    "start_date": "2024-04-01T00:00:00", "end_date": "2024-05-31T23:59:59+09:00",
    "show_type": "app_pay_only", "target_account": "member", "firsttime_days": 30,
    "image_url": "https://example.test/1.png", "main_image_url": "https://example.test/1m.png",
    "main_image_thumb_url": "https://example.test/1t.png",
    "before_price": "1000", "before_price_tax": "100", "after_price": "850", "after_price_tax": "85",
    "before_price_without_tax": "1000", "before_price_with_tax": "1100",
    "after_price_without_tax": "850", "after_price_with_tax": "935", "discount_price": "150",
    "is_app_payment_invisible": false, "is_onetime": true, "is_usedmanagement": true,
    "max_order_quantity": "1", "channel": "app", "is_app_invisible": false,
    "is_creditcard_only": false, "is_first_order_only": true, "sku": "S1", "discount_rate": 15,
    "max_product": 2, "next_available_days": 7, "is_tax_excluded": true,
    "unknown_key": {"ignored": [1, 2]}
  },
  {
    "id": "ft-2", "type": "firsttime", "display_number": "0002", "name": "2枚目",
    "stamps": [], "brand_id": "b2", "display_type": "price", "order": 2,
    "category": {"id": "c2", "name": "ディナー"},
    "comment": "", "terms_of_use": "", "alone_use": false,
    "show_type": "before_show", "target_account": "everyone", "firsttime_days": 7,
    "image_url": "i", "main_image_url": "m", "main_image_thumb_url": "t",
    "is_app_payment_invisible": null, "is_onetime": null, "is_usedmanagement": null,
    "max_order_quantity": null, "is_tax_excluded": null
  }
]"""

        // the example data's coupon n1, its optional flags and rate sent as null
        const val NORMAL_COUPON = """{
  "id": "n1", "type": "normal", "display_number": "001", "name": "Drink bar free",
  "stamps": [], "brand_id": "b1", "display_type": "const", "order": 1,
  "category": {"id": "c1", "name": "Meals"},
  "comment": "", "terms_of_use": "One per visit.", "alone_use": false,
  "start_date": "2026-01-01T00:00:00", "end_date": "2027-12-31T23:59:59",
  "show_type": "after_show", "target_account": "everyone", "is_special": false,
  "image_url": "", "main_image_url": "", "main_image_thumb_url": "",
  "before_price_with_tax": "1100", "after_price_without_tax": "900", "after_price_with_tax": "990",
  "is_app_payment_invisible": false, "is_onetime": null, "is_usedmanagement": true,
  "max_order_quantity": null, "is_app_invisible": null, "discount_rate": null, "is_tax_excluded": false
}"""

        /**
         * "extra" is not a Userbase key and must be skipped.
         */
        const val ACCOUNT = """{
  "userId": "u-100", "memberType": "member", "gender": "female", "children": "under_6",
  "birthday": "1990-04-01", "loginTime": "2023-12-24T18:30:00",
  "phone_sms": "09012345678", "first_name": "花子",
  "usedCoupon": [{"usedCouponId": "ft-1", "expiredDate": "2024-05-31", "dailyUsedFlag": true}],
  "extra": "ignored"
}"""
    }
}

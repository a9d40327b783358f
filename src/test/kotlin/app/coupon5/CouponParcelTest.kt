package app.coupon5

import android.os.Parcel
import android.os.Parcelable
import jp.co.syvarel.model.api.CouponCategory
import jp.co.syvarel.model.api.CouponStamp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDateTime
import java.lang.reflect.ParameterizedType

/**
 * Every kind of the joined [Coupon] travels through a Parcel (the coupon detail screen gets it from
 * a Bundle) and comes back equal, and each reports its own id as [Coupon.summary], the code the
 * lists match coupons by.
 */
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class CouponParcelTest {

    @Test
    fun everyKindSurvivesAParcelAndKeepsItsIdAsSummary() {
        val kinds = Coupon::class.java.declaredClasses.filter { Coupon::class.java.isAssignableFrom(it) }
        assertEquals(8, kinds.size)
        for (kind in kinds) {
            val coupon = sample(kind)
            val parcel = Parcel.obtain()
            coupon.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            val back = (kind.getField("CREATOR").get(null) as Parcelable.Creator<*>).createFromParcel(parcel)
            parcel.recycle()

            assertEquals(kind.simpleName, coupon, back)
            assertEquals(kind.simpleName, "v1", (back as Coupon).summary)
        }
    }

    /** Fills the constructor with distinct values by position: strings "v<n>", ints n, and so on. */
    private fun sample(kind: Class<*>): Coupon {
        val ctor = kind.declaredConstructors
            .filter { c -> c.parameterTypes.none { it == Parcel::class.java || it.simpleName == "DefaultConstructorMarker" } }
            .maxByOrNull { it.parameterCount }!!
        val args = ctor.parameterTypes.mapIndexed { i, type ->
            val n = i + 1
            when {
                type == String::class.java -> "v$n"
                type == Int::class.javaPrimitiveType || type == Integer::class.java -> n
                type == Boolean::class.javaPrimitiveType || type == java.lang.Boolean::class.java -> n % 2 == 0
                type == LocalDateTime::class.java -> LocalDateTime.of(2024, 1, 1, 9, 0).plusDays(n.toLong())
                type == CouponCategory::class.java -> CouponCategory("c$n", "category $n")
                type == List::class.java ->
                    if ((ctor.genericParameterTypes[i] as ParameterizedType).actualTypeArguments[0].typeName.endsWith("CouponStamp"))
                        listOf(CouponStamp.HOT, CouponStamp.TAKEOUT)
                    else listOf("a$n", "b$n")
                type.isEnum -> type.enumConstants[n % type.enumConstants.size]
                else -> error("no sample for $type")
            }
        }
        return ctor.newInstance(*args.toTypedArray()) as Coupon
    }
}

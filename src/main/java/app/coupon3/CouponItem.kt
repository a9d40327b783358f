/*
 * Wraps every kind of coupon shown in the list in one sealed type and exposes the coupon's fields
 * through shared read-only properties. Five variants are data classes holding a concrete Coupon
 * subtype and a login flag, while Campaign, Geo and Group hold no coupon and compare equal by
 * class alone. The shared getters read through coupon with !!, taking values from the coupon the
 * variant holds. toListItem maps a usable or new coupon to the matching CouponCategory2 wrapper
 * and yields null otherwise.
 */
package app.coupon3

import app.coupon5.Coupon
import app.model.UsedCoupon
import app.util2.earliestDate
import app.util2.getStoreKey
import couponlist.CouponCategory2
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.model.api.CouponCategory
import jp.co.syvarel.model.api.CouponShowType
import jp.co.syvarel.model.api.CouponStamp
import jp.co.syvarel.model.api.CouponType
import jp.co.syvarel.model.api.CouponWeatherType
import org.threeten.bp.LocalDateTime

sealed class CouponItem {
    abstract val coupon: Coupon?
    var context: UsedCoupon? = null
    abstract val isLogin: Boolean

    /**
     * As a data class, its equality and hash use only coupon and isLogin, so the mutable context
     * declared on the base class never affects them.
     */
    data class Area(override val coupon: Coupon.CouponDetail, override val isLogin: Boolean) :
        CouponItem()

    class Campaign : CouponItem() {
        override val coupon: Coupon? = null
        override val isLogin: Boolean = false

        /**
         * Any two Campaign instances are equal, because there is no state to compare.
         */
        override fun equals(other: Any?): Boolean = this === other || other is Campaign

        // There is never a coupon to hash, so every instance shares one hash.
        override fun hashCode(): Int = javaClass.hashCode()

        override fun toString(): String = "Campaign(coupon=null, isLogin=false)"
    }

    data class Normal(override val coupon: Coupon.NormalCoupon2, override val isLogin: Boolean) :
        CouponItem()

    class Geo : CouponItem() {
        override val coupon: Coupon? = null
        override val isLogin: Boolean = false

        override fun equals(other: Any?): Boolean = this === other || other is Geo

        // There is never a coupon to hash, so every instance shares one hash.
        override fun hashCode(): Int = javaClass.hashCode()

        override fun toString(): String = "Geo(coupon=null, isLogin=false)"
    }

    class Group : CouponItem() {
        override val coupon: Coupon? = null
        override val isLogin: Boolean = false

        override fun equals(other: Any?): Boolean = this === other || other is Group

        // There is never a coupon to hash, so every instance shares one hash.
        override fun hashCode(): Int = javaClass.hashCode()

        override fun toString(): String = "Group(coupon=null, isLogin=false)"
    }

    data class Segment(override val coupon: Coupon.Segment, override val isLogin: Boolean) :
        CouponItem()

    /**
     * Equality also counts accountCreatedDays, so two items for the same coupon with different day
     * counts are not equal.
     */
    data class FirstTime(
        override val coupon: Coupon.FirstTimeCoupon2,
        val accountCreatedDays: Int,
        override val isLogin: Boolean
    ) : CouponItem()

    data class BirthDay(override val coupon: Coupon.CouponDetails, override val isLogin: Boolean) :
        CouponItem()

    /**
     * True when the coupon's type is one of the given types; called with no arguments it returns
     * false.
     */
    fun hasAnyType(vararg types: CouponType): Boolean = coupon!!.type in types

    val title: String
        get() = coupon!!.label.orEmpty()
    val category: CouponCategory
        get() = coupon!!.category
    val description: String
        get() = coupon!!.keyword.orEmpty()
    /**
     * Maps the coupon type to a label string resource, and unlisted types give null. For example,
     * an Area of type WEATHER with weatherType HOT gives coupon_weather_hot, while any other
     * variant of type WEATHER gets null from the failed cast.
     */
    val labelResId: Int?
        get() = when (type) {
            CouponType.AREA -> R.string.coupon_area
            CouponType.BIRTHDAY -> R.string.coupon_birth_day
            CouponType.CAMPAIGN -> R.string.coupon_campaign
            CouponType.FIRSTTIME -> R.string.coupon_welcome
            // Only area coupons carry a weather type
            CouponType.WEATHER -> when ((this as? Area)?.coupon?.weatherType) {
                CouponWeatherType.COLD -> R.string.coupon_weather_cold
                CouponWeatherType.HOT -> R.string.coupon_weather_hot
                CouponWeatherType.RAINY -> R.string.coupon_weather_rainy
                CouponWeatherType.SNOWY -> R.string.coupon_weather_snowy
                null -> null
            }
            CouponType.ONEDAY -> R.string.coupon_gacha
            CouponType.SLUMP -> R.string.coupon_store
            else -> null
        }
    /**
     * For FirstTime the date is computed anew on each read from accountCreatedDays and whatever
     * context holds at that moment. The other coupon-holding variants return the coupon's schedule
     * directly.
     */
    val expiryDate: LocalDateTime
        get() = when (this) {
            is FirstTime -> this.coupon.earliestDate(this.accountCreatedDays, context)
            is Geo -> throw NullPointerException()
            else -> coupon!!.schedule
        }
    val code: String
        get() = when (this) {
            is Geo -> {
                coupon!!.getStoreKey()
                throw NullPointerException()
            }
            else -> coupon!!.summary
        }
    /** The coupon's name. */
    val subtitle: String
        get() = coupon!!.nameText
    val showType: CouponShowType
        get() = coupon!!.showType
    val type: CouponType
        get() = coupon!!.type
    /** [isLogin] under the name the coupon card's binding reads it by. */
    val isLoggedIn: Boolean
        get() = isLogin

    fun containsStamp(stamp: CouponStamp): Boolean = stamp in coupon!!.stamps
    /**
     * The comparison is strict, so a validPeriod equal to date gives false.
     */
    fun isBefore(date: LocalDateTime): Boolean = coupon!!.validPeriod < date
    /**
     * newFlag is nullable, and both null and false give false here.
     */
    val isEnabled: Boolean
        get() = coupon!!.newFlag == true

    /**
     * Plain equality with note, so a null note never matches a given brandId.
     */
    fun belongsToBrand(brandId: String) = coupon!!.note == brandId
    val isUsable: Boolean
        get() = coupon!!.isUsable
    /**
     * A null pinnedFlag counts as not pinned.
     */
    val isPinned: Boolean
        get() = coupon!!.pinnedFlag == true

    /** Whether the member has the coupon to use: the same as [isUsable]. */
    fun isPurchased(): Boolean = isUsable

    fun toListItem(): CouponCategory2? {
        // Either condition is enough: an unusable coupon whose newFlag is true still gets a list
        // item, and a usable one gets an item whatever its newFlag.
        if (coupon!!.isUsable || coupon!!.newFlag == true) {
            // Each variant is passed to its same-named CouponCategory2 wrapper.
            when (this) {
                is FirstTime -> return CouponCategory2.FirstTime(this)
                is BirthDay -> return CouponCategory2.BirthDay(this)
                is Campaign -> return CouponCategory2.Campaign(this)
                is Normal -> return CouponCategory2.Normal(this)
                is Segment -> return CouponCategory2.Segment(this)
                is Geo -> return CouponCategory2.Geo(this)
                is Group -> return CouponCategory2.Group(this)
                is Area -> return CouponCategory2.Area(this)
            }
        }
        // Reached when the coupon is neither usable nor flagged new; a null newFlag counts as not
        // new.
        return null
    }
}

/*
 * Holds one coupon's fields as a single value: identifiers, price strings with and without tax,
 * usage flags, validity dates, display and weather options, optional area and store id lists, and
 * stamps. Objects are built once through either constructor, and since every property is a val,
 * none is reassigned afterwards. Equality, hashing and the text form are written by hand over the
 * same set of constructor properties, so two instances with matching field values compare equal
 * and hash alike. A few constructor properties are copied into camel-case fields at construction,
 * and those copies take no part in equality or hashing.
 */
package app.coupon4

import app.model.CouponCategory2
import org.threeten.bp.LocalDateTime
import jp.co.syvarel.model.api.CouponDisplayType
import jp.co.syvarel.model.api.CouponShowType
import jp.co.syvarel.model.api.CouponTargetAccount
import jp.co.syvarel.model.api.CouponType
import jp.co.syvarel.model.api.CouponWeatherTimePeriod
import jp.co.syvarel.model.api.CouponWeatherType

class ScenarioAreaCouponEntity(

        val id: String,
        val type: CouponType,
        @JvmField val displayNumber: String,
        val name: String,
        @JvmField val imageUrl: String,
        @JvmField val brandId: String,
        @JvmField val displayType: CouponDisplayType,
        @JvmField val beforePrice: String?,
        @JvmField val beforePriceTax: String?,
        @JvmField val afterPrice: String?,
        @JvmField val afterPriceTax: String?,
        @JvmField val beforePriceWithoutTax: String?,
        @JvmField val beforePriceWithTax: String?,
        @JvmField val afterPriceWithoutTax: String?,
        @JvmField val afterPriceWithTax: String?,
        @JvmField val discountPrice: String?,
        @JvmField val isAppPaymentInvisible: Boolean?,
        @JvmField val isOnetime: Boolean?,
        val isUsedmanagement: Boolean?,
        @JvmField val maxOrderQuantity: String?,
        @JvmField val channel: String?,
        val is_app_invisible: Boolean?,
        val is_creditcard_only: Boolean?,
        val is_first_order_only: Boolean?,
        @JvmField val sku: String?,
        val discount_rate: Int?,
        @JvmField val order: Int,
        @JvmField val category: CouponCategory2,
        @JvmField val comment: String,
        @JvmField val termsOfUse: String,
        @JvmField val aloneUse: Boolean,
        @JvmField val startDate: LocalDateTime,
        @JvmField val endDate: LocalDateTime,
        @JvmField val showType: CouponShowType,
        @JvmField val targetAccount: CouponTargetAccount,
        @JvmField val weatherType: CouponWeatherType?,
        @JvmField val weatherTimePeriod: CouponWeatherTimePeriod?,
        @JvmField val mainImageUrl: String,
        @JvmField val mainImageThumbUrl: String,
        @JvmField val createdAt: LocalDateTime,
        val areaIds: List<String>?,
        val storeIds: List<String>?,
        val stamps: List<StampEntity>,
        @JvmField val maxProduct: Int?,
        @JvmField val nextAvailableDays: Int?,
        @JvmField val isTaxExcluded: Boolean
) {
    /** The names the generated DAO code reads these columns under. */
    @JvmField val couponId: String = id
    // Each of these is set once from a constructor property during initialization, and as both
    // sides are val, the copy and its source hold the same reference for the object's lifetime.
    // Because they only repeat existing values, they are left out of equals, hashCode and
    // toString.
    @JvmField val couponName: String = name
    @JvmField val couponType: CouponType = type
    @JvmField val discountRate: Int? = discount_rate
    @JvmField val isAppInvisible: Boolean? = is_app_invisible
    @JvmField val isCreditcardOnly: Boolean? = is_creditcard_only
    @JvmField val isFirstOrderOnly: Boolean? = is_first_order_only
    @JvmField val isUsedManagement: Boolean? = isUsedmanagement


    // Takes first-order-only before creditcard-only; area ids, store ids and stamps are left empty.
    constructor(
            id: String,
            type: CouponType,
            displayNumber: String,
            name: String,
            imageUrl: String,
            brandId: String,
            displayType: CouponDisplayType,
            beforePrice: String?,
            beforePriceTax: String?,
            afterPrice: String?,
            afterPriceTax: String?,
            beforePriceWithoutTax: String?,
            beforePriceWithTax: String?,
            afterPriceWithoutTax: String?,
            afterPriceWithTax: String?,
            discountPrice: String?,
            isAppPaymentInvisible: Boolean?,
            isOnetime: Boolean?,
            isUsedmanagement: Boolean?,
            maxOrderQuantity: String?,
            channel: String?,
            is_app_invisible: Boolean?,
            is_first_order_only: Boolean?,
            is_creditcard_only: Boolean?,
            sku: String?,
            discount_rate: Int?,
            order: Int,
            category: CouponCategory2,
            comment: String,
            termsOfUse: String,
            aloneUse: Boolean,
            startDate: LocalDateTime,
            endDate: LocalDateTime,
            showType: CouponShowType,
            targetAccount: CouponTargetAccount,
            weatherType: CouponWeatherType?,
            weatherTimePeriod: CouponWeatherTimePeriod?,
            mainImageUrl: String,
            mainImageThumbUrl: String,
            createdAt: LocalDateTime,
            maxProduct: Int?,
            nextAvailableDays: Int?,
            isTaxExcluded: Boolean
    ) : this(
            id, type, displayNumber, name, imageUrl, brandId, displayType,
            beforePrice, beforePriceTax, afterPrice, afterPriceTax,
            beforePriceWithoutTax, beforePriceWithTax, afterPriceWithoutTax, afterPriceWithTax,
            discountPrice, isAppPaymentInvisible, isOnetime, isUsedmanagement,
            maxOrderQuantity, channel, is_app_invisible, is_creditcard_only, is_first_order_only,
            sku, discount_rate, order, category, comment, termsOfUse, aloneUse,
            startDate, endDate, showType, targetAccount, weatherType, weatherTimePeriod,
            mainImageUrl, mainImageThumbUrl, createdAt,
            null, null, emptyList(),
            maxProduct, nextAvailableDays, isTaxExcluded
    )

    // Silences a linter's complexity rule that this long but flat chain of steps would otherwise
    // trip.
    @Suppress("ComplexMethod")
    override fun hashCode(): Int {
        // Folds each property into an Int in declaration order by multiplying by 31 and adding the
        // next hash. Int arithmetic wraps on overflow, which is harmless for a hash. For example,
        // if id hashes to 1 and type to 2, result becomes 31 * 1 + 2 = 33 after the next line.
        var result = id.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + displayNumber.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + brandId.hashCode()
        result = 31 * result + displayType.hashCode()
        // A null nullable property adds 0, so with result 33 a null beforePrice gives 31 * 33 + 0
        // = 1023. Equals treats two nulls as equal, which keeps the two methods consistent.
        result = 31 * result + (beforePrice?.hashCode() ?: 0)
        result = 31 * result + (beforePriceTax?.hashCode() ?: 0)
        result = 31 * result + (afterPrice?.hashCode() ?: 0)
        result = 31 * result + (afterPriceTax?.hashCode() ?: 0)
        result = 31 * result + (beforePriceWithoutTax?.hashCode() ?: 0)
        result = 31 * result + (beforePriceWithTax?.hashCode() ?: 0)
        result = 31 * result + (afterPriceWithoutTax?.hashCode() ?: 0)
        result = 31 * result + (afterPriceWithTax?.hashCode() ?: 0)
        result = 31 * result + (discountPrice?.hashCode() ?: 0)
        // Nullable Booleans go through Boolean.hashCode, which gives 1231 for true and 1237 for
        // false, while the non-null flags further down use 1 or 0. Either way, equal values hash
        // equally.
        result = 31 * result + (isAppPaymentInvisible?.hashCode() ?: 0)
        result = 31 * result + (isOnetime?.hashCode() ?: 0)
        result = 31 * result + (isUsedmanagement?.hashCode() ?: 0)
        result = 31 * result + (maxOrderQuantity?.hashCode() ?: 0)
        result = 31 * result + (channel?.hashCode() ?: 0)
        result = 31 * result + (is_app_invisible?.hashCode() ?: 0)
        result = 31 * result + (is_creditcard_only?.hashCode() ?: 0)
        result = 31 * result + (is_first_order_only?.hashCode() ?: 0)
        result = 31 * result + (sku?.hashCode() ?: 0)
        result = 31 * result + (discount_rate?.hashCode() ?: 0)
        // An Int's hash is its own value, so order is added as is.
        result = 31 * result + order
        result = 31 * result + (category.hashCode())
        result = 31 * result + comment.hashCode()
        result = 31 * result + termsOfUse.hashCode()
        // True adds 1 and false adds 0, so with result r this step yields 31 * r + 1 when aloneUse
        // is set.
        result = 31 * result + (if (aloneUse) 1 else 0)
        result = 31 * result + startDate.hashCode()
        result = 31 * result + endDate.hashCode()
        result = 31 * result + showType.hashCode()
        result = 31 * result + targetAccount.hashCode()
        result = 31 * result + (weatherType?.hashCode() ?: 0)
        result = 31 * result + (weatherTimePeriod?.hashCode() ?: 0)
        result = 31 * result + mainImageUrl.hashCode()
        result = 31 * result + mainImageThumbUrl.hashCode()
        result = 31 * result + createdAt.hashCode()
        // List hashes depend on their elements, so lists with equal contents hash alike. A null
        // list adds 0 but an empty list adds 1, so an entity made by the secondary constructor,
        // with null area and store ids, hashes differently from one given empty lists.
        result = 31 * result + (areaIds?.hashCode() ?: 0)
        result = 31 * result + (storeIds?.hashCode() ?: 0)
        // Stamps is never null, and its contribution rests on each StampEntity's own hashCode.
        result = 31 * result + stamps.hashCode()
        result = 31 * result + (maxProduct?.hashCode() ?: 0)
        result = 31 * result + (nextAvailableDays?.hashCode() ?: 0)
        result = 31 * result + (if (isTaxExcluded) 1 else 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        // The same reference short-circuits the field-by-field walk.
        if (this === other) return true
        // As the class is final, this check passes only for another ScenarioAreaCouponEntity. The
        // smart cast then lets the lines below read other's properties directly.
        if (other !is ScenarioAreaCouponEntity) return false

        // Returns false at the first differing property. The checks cover the same properties that
        // hashCode mixes in, which keeps equal objects at equal hashes.
        if (id != other.id) return false
        if (type != other.type) return false
        if (displayNumber != other.displayNumber) return false
        if (name != other.name) return false
        if (imageUrl != other.imageUrl) return false
        if (brandId != other.brandId) return false
        if (displayType != other.displayType) return false
        if (beforePrice != other.beforePrice) return false
        if (beforePriceTax != other.beforePriceTax) return false
        if (afterPrice != other.afterPrice) return false
        if (afterPriceTax != other.afterPriceTax) return false
        if (beforePriceWithoutTax != other.beforePriceWithoutTax) return false
        if (beforePriceWithTax != other.beforePriceWithTax) return false
        if (afterPriceWithoutTax != other.afterPriceWithoutTax) return false
        if (afterPriceWithTax != other.afterPriceWithTax) return false
        if (discountPrice != other.discountPrice) return false
        if (isAppPaymentInvisible != other.isAppPaymentInvisible) return false
        if (isOnetime != other.isOnetime) return false
        if (isUsedmanagement != other.isUsedmanagement) return false
        if (maxOrderQuantity != other.maxOrderQuantity) return false
        if (channel != other.channel) return false
        if (is_app_invisible != other.is_app_invisible) return false
        if (is_creditcard_only != other.is_creditcard_only) return false
        if (is_first_order_only != other.is_first_order_only) return false
        if (sku != other.sku) return false
        if (discount_rate != other.discount_rate) return false
        if (order != other.order) return false
        if (category != other.category) return false
        if (comment != other.comment) return false
        if (termsOfUse != other.termsOfUse) return false
        if (aloneUse != other.aloneUse) return false
        if (startDate != other.startDate) return false
        if (endDate != other.endDate) return false
        // These four are compared by reference rather than with equals, so they match only when
        // both sides hold the very same object or both are null. HashCode stays consistent, since
        // the same object always has the same hash.
        if (showType !== other.showType) return false
        if (targetAccount !== other.targetAccount) return false
        if (weatherType !== other.weatherType) return false
        if (weatherTimePeriod !== other.weatherTimePeriod) return false
        if (mainImageUrl != other.mainImageUrl) return false
        if (mainImageThumbUrl != other.mainImageThumbUrl) return false
        if (createdAt != other.createdAt) return false
        // List equality is by content and order, and null differs from an empty list, mirroring
        // the 0-versus-1 split in hashCode.
        if (areaIds != other.areaIds) return false
        if (storeIds != other.storeIds) return false
        if (stamps != other.stamps) return false
        if (maxProduct != other.maxProduct) return false
        if (nextAvailableDays != other.nextAvailableDays) return false
        if (isTaxExcluded != other.isTaxExcluded) return false
        return true
    }

    // Lists every constructor property under its declared name, snake-case ones included, but none
    // of the camel-case copies.
    override fun toString(): String {
        // String templates turn null values into the text null, and lists print through their own
        // toString, so stamps show whatever StampEntity.toString yields.
        return "ScenarioAreaCouponEntity(" +
                "id=$id, " +
                "type=$type, " +
                "displayNumber=$displayNumber, " +
                "name=$name, " +
                "imageUrl=$imageUrl, " +
                "brandId=$brandId, " +
                "displayType=$displayType, " +
                "beforePrice=$beforePrice, " +
                "beforePriceTax=$beforePriceTax, " +
                "afterPrice=$afterPrice, " +
                "afterPriceTax=$afterPriceTax, " +
                "beforePriceWithoutTax=$beforePriceWithoutTax, " +
                "beforePriceWithTax=$beforePriceWithTax, " +
                "afterPriceWithoutTax=$afterPriceWithoutTax, " +
                "afterPriceWithTax=$afterPriceWithTax, " +
                "discountPrice=$discountPrice, " +
                "isAppPaymentInvisible=$isAppPaymentInvisible, " +
                "isOnetime=$isOnetime, " +
                "isUsedmanagement=$isUsedmanagement, " +
                "maxOrderQuantity=$maxOrderQuantity, " +
                "channel=$channel, " +
                "is_app_invisible=$is_app_invisible, " +
                "is_creditcard_only=$is_creditcard_only, " +
                "is_first_order_only=$is_first_order_only, " +
                "sku=$sku, " +
                "discount_rate=$discount_rate, " +
                "order=$order, " +
                "category=$category, " +
                "comment=$comment, " +
                "termsOfUse=$termsOfUse, " +
                "aloneUse=$aloneUse, " +
                "startDate=$startDate, " +
                "endDate=$endDate, " +
                "showType=$showType, " +
                "targetAccount=$targetAccount, " +
                "weatherType=$weatherType, " +
                "weatherTimePeriod=$weatherTimePeriod, " +
                "mainImageUrl=$mainImageUrl, " +
                "mainImageThumbUrl=$mainImageThumbUrl, " +
                "createdAt=$createdAt, " +
                "areaIds=$areaIds, " +
                "storeIds=$storeIds, " +
                "stamps=$stamps, " +
                "maxProduct=$maxProduct, " +
                "nextAvailableDays=$nextAvailableDays, " +
                "isTaxExcluded=$isTaxExcluded" +
                ")"
    }
}

package app.coupon5

import android.os.Parcel
import android.os.Parcelable
import jp.co.syvarel.model.api.CouponCategory
import jp.co.syvarel.model.api.CouponDisplayType
import jp.co.syvarel.model.api.CouponShowType
import jp.co.syvarel.model.api.CouponStamp
import jp.co.syvarel.model.api.CouponTargetAccount
import jp.co.syvarel.model.api.CouponType
import datetime.DateTime

/**
 * Subclasses must supply every member below. The non-null ones (id, endDate, termsOfUse, imageUrl
 * and others) may not be left null by any subclass.
 */
sealed class Coupon {

    abstract fun getTitle(): String?
    abstract fun getCode(): String?
    abstract fun getPriority(): Int?
    abstract fun getIssueLimit(): Int?
    abstract val startDate: DateTime?
    abstract val discountRate: Int?
    abstract fun getImageKey(): String?
    abstract fun getDescription(): String?
    abstract val isOnetime: Boolean?
    abstract val brandId: String?
    abstract val category: CouponCategory?
    abstract val stamps: List<CouponStamp>
    abstract val type: CouponType?
    abstract val afterPriceWithoutTax: String?
    abstract val afterPriceWithTax: String?
    abstract val displayNumber: String?
    abstract val id: String
    abstract val targetAccount: CouponTargetAccount
    abstract val aloneUse: Boolean
    abstract val endDate: DateTime
    abstract val showType: CouponShowType?
    abstract val beforePriceWithTax: String?
    abstract val isAppInvisible: Boolean?
    abstract val isCreditcardOnly: Boolean?
    abstract val isFirstOrderOnly: Boolean?
    abstract val comment: String
    abstract val termsOfUse: String
    abstract val displayType: CouponDisplayType
    abstract val isUsedmanagement: Boolean?
    abstract val order: Int
    abstract val imageUrl: String
    abstract val channel: String?
    abstract val isTaxExcluded: Boolean
    abstract fun isFlagged(): Boolean

    /**
     * Enum-typed fields are parceled by their constant name, so renaming a constant makes any
     * parcel written under the old name fail to read.
     */
    data class Geo(
            /** クーポンID */
            override val id: String,
            override val displayNumber: String,
            /** クーポン名 */
            val name: String,
            override val stamps: List<CouponStamp>,
            /** ブランドID */
            override val brandId: String,
            /** 表示種別 */
            override val displayType: CouponDisplayType,
            /** 表示順 */
            override val order: Int,
            /** クーポン管理カテゴリ */
            override val category: CouponCategory,
            /** クーポン管理説明文 */
            override val comment: String,
            /** 利用規約 */
            override val termsOfUse: String,
            /** 単独使用フラグ */
            override val aloneUse: Boolean,
            /** クーポン利用期限開始日時 */
            override val startDate: DateTime,
            /** クーポン利用期限終了日時 */
            override val endDate: DateTime,
            /** 表示タイプ */
            override val showType: CouponShowType,
            /** 対象アカウントタイプ */
            override val targetAccount: CouponTargetAccount,
            /** クーポン画像URL */
            override val imageUrl: String,
            val mainImageUrl: String,
            val mainImageThumbUrl: String,
            /** 定価（割引前） */
            val beforePrice: String?,
            /** 定価（割引前）：内税額 */
            val beforePriceTax: String?,
            /** 割引価格 */
            val afterPrice: String?,
            /** 割引価格：内税額 */
            val afterPriceTax: String?,

            val beforePriceWithoutTax: String?,
            /** 定価（割引前） 税込*/
            override val beforePriceWithTax: String?,
            override val afterPriceWithoutTax: String?,
            /** 割引価格 税込*/
            override val afterPriceWithTax: String?,
            /** 1回だけ利用可能か*/
            override val isOnetime: Boolean?,
            /** 利用状況管理*/
            override val isUsedmanagement: Boolean?,

            /** 数量上限 */
            val maxOrderQuantity: String?,
            override val type: CouponType,
            val storeName: String,
            /** クーポン発券日 */
            val receivedDate: DateTime,
            /**　クーポンチャンネル**/
            override val channel: String?,
            override val isAppInvisible: Boolean?,
            override val isCreditcardOnly: Boolean?,
            override val isFirstOrderOnly: Boolean?,
            val sku: String?,
            /** 割引率 */
            override val discountRate: Int?,
            val maxProduct: Int?,
            /** 次に利用できるまでの日数 */
            val nextAvailableDays: Int?,

            val discountPrice : String?,

            val isAppPaymentInvisible : Boolean?,

            override val isTaxExcluded: Boolean
    ) : Coupon(), Parcelable {
        // Geo never reports itself as flagged.
        override fun isFlagged(): Boolean = false

        // The shared getters map onto Geo fields as written here. For example, getDescription
        // returns mainImageUrl and getPriority returns nextAvailableDays.
        override fun getTitle(): String = name
        override fun getDescription(): String = mainImageUrl
        override fun getCode(): String? = maxOrderQuantity
        override fun getIssueLimit(): Int? = maxProduct
        override fun getPriority(): Int? = nextAvailableDays
        override fun getImageKey(): String? = discountPrice

        // 0 means the parcel holds no file descriptors.
        override fun describeContents(): Int = 0

        // Some keys appear in snake_case (is_app_invisible, discount_rate), so a search through
        // the output must use those spellings.
        override fun toString(): String =
                "Geo(id=$id, displayNumber=$displayNumber, name=$name, stamps=$stamps, brandId=$brandId" +
                        ", displayType=$displayType, order=$order, category=$category, comment=$comment" +
                        ", termsOfUse=$termsOfUse, aloneUse=$aloneUse, startDate=$startDate, endDate=$endDate" +
                        ", showType=$showType, targetAccount=$targetAccount, imageUrl=$imageUrl" +
                        ", mainImageUrl=$mainImageUrl, mainImageThumbUrl=$mainImageThumbUrl" +
                        ", beforePrice=$beforePrice, beforePriceTax=$beforePriceTax, afterPrice=$afterPrice" +
                        ", afterPriceTax=$afterPriceTax, beforePriceWithoutTax=$beforePriceWithoutTax" +
                        ", beforePriceWithTax=$beforePriceWithTax, afterPriceWithoutTax=$afterPriceWithoutTax" +
                        ", afterPriceWithTax=$afterPriceWithTax, isOnetime=$isOnetime" +
                        ", isUsedmanagement=$isUsedmanagement, maxOrderQuantity=$maxOrderQuantity, type=$type" +
                        ", storeName=$storeName, receivedDate=$receivedDate, channel=$channel" +
                        ", is_app_invisible=$isAppInvisible, is_creditcard_only=$isCreditcardOnly" +
                        ", is_first_order_only=$isFirstOrderOnly, sku=$sku, discount_rate=$discountRate" +
                        ", maxProduct=$maxProduct, nextAvailableDays=$nextAvailableDays" +
                        ", discountPrice=$discountPrice, isAppPaymentInvisible=$isAppPaymentInvisible" +
                        ", isTaxExcluded=$isTaxExcluded)"

        // Field order here is the wire format, and createFromParcel reads it back in exactly this
        // sequence. Any field added, removed or moved must change both methods the same way, or
        // every later read gets the wrong bytes.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(displayNumber)
            dest.writeString(name)
            // The count goes first so the reader knows how many names follow. An empty list writes
            // only 0.
            dest.writeInt(stamps.size)
            stamps.forEach { dest.writeString(it.name) }
            dest.writeString(brandId)
            dest.writeString(displayType.name)
            dest.writeInt(order)
            // Category writes its own fields. CouponCategory.CREATOR must read exactly what this
            // writes, or everything after it is misaligned.
            category.writeToParcel(dest, flags)
            dest.writeString(comment)
            dest.writeString(termsOfUse)
            dest.writeInt(if (aloneUse) 1 else 0)
            // Dates go through Java serialization, so DateTime must stay Serializable. The reader
            // casts readSerializable() back to DateTime, and a null here would fail that cast.
            dest.writeSerializable(startDate)
            dest.writeSerializable(endDate)
            dest.writeString(showType.name)
            dest.writeString(targetAccount.name)
            dest.writeString(imageUrl)
            dest.writeString(mainImageUrl)
            dest.writeString(mainImageThumbUrl)
            dest.writeString(beforePrice)
            dest.writeString(beforePriceTax)
            dest.writeString(afterPrice)
            dest.writeString(afterPriceTax)
            dest.writeString(beforePriceWithoutTax)
            dest.writeString(beforePriceWithTax)
            dest.writeString(afterPriceWithoutTax)
            dest.writeString(afterPriceWithTax)

            // Nullable values use a presence marker: 0 means null with nothing after it; 1 is
            // followed by the value. A false Boolean takes two ints (1, 0) and a null one takes a
            // single 0, so the reader checks the marker before reading a value.
            isOnetime?.let {
                dest.writeInt(1)
                dest.writeInt(if (it) 1 else 0)
            } ?: run {
                dest.writeInt(0)
            }
            isUsedmanagement?.let {
                dest.writeInt(1)
                dest.writeInt(if (it) 1 else 0)
            } ?: run {
                dest.writeInt(0)
            }

            dest.writeString(maxOrderQuantity)
            dest.writeString(type.name)
            dest.writeString(storeName)
            dest.writeSerializable(receivedDate)

            dest.writeString(channel)

            isAppInvisible?.let {
                dest.writeInt(1)
                dest.writeInt(if (it) 1 else 0)
            } ?: run {
                dest.writeInt(0)
            }

            isCreditcardOnly?.let {
                dest.writeInt(1)
                dest.writeInt(if (it) 1 else 0)
            } ?: run {
                dest.writeInt(0)
            }

            isFirstOrderOnly?.let {
                dest.writeInt(1)
                dest.writeInt(if (it) 1 else 0)
            } ?: run {
                dest.writeInt(0)
            }

            dest.writeString(sku)

            // Int values use the same presence marker as the Booleans. For example, a discountRate
            // of 15 is written as (1, 15) and a null one as (0).
            discountRate?.let {
                dest.writeInt(1)
                dest.writeInt(it)
            } ?: run {
                dest.writeInt(0)
            }

            maxProduct?.let {
                dest.writeInt(1)
                dest.writeInt(it)
            } ?: run {
                dest.writeInt(0)
            }

            nextAvailableDays?.let {
                dest.writeInt(1)
                dest.writeInt(it)
            } ?: run {
                dest.writeInt(0)
            }

            dest.writeString(discountPrice)

            isAppPaymentInvisible?.let {
                dest.writeInt(1)
                dest.writeInt(if (it) 1 else 0)
            }?:run{
                dest.writeInt(0)
            }

            // This field is not nullable, so it is a single 1 or 0 with no marker.
            dest.writeInt(if (isTaxExcluded) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Geo> = object : Parcelable.Creator<Geo> {
                // Fields declared non-null are read with !!, so a null in the stream throws
                // instead of building a partial Geo.
                override fun createFromParcel(source: Parcel): Geo =
                        with(source) {

                            // Named arguments are evaluated in the order written here, not the
                            // constructor's order, so this list sets the read order. It must
                            // follow writeToParcel field by field; swapping two lines shifts every
                            // later read.
                            Geo(
                                    id            = readString()!!,
                                    displayNumber = readString()!!,
                                    name          = readString()!!,

                                    stamps = mutableListOf<CouponStamp>().apply {
                                        // repeat reads the count once, then one name per stamp.
                                        // CouponStamp.valueOf throws if a written name is no
                                        // longer a constant.
                                        repeat(readInt()) {
                                            this.add(CouponStamp.valueOf(readString()!!))
                                        }
                                    },
                                    brandId       = readString()!!,
                                    displayType   = CouponDisplayType.valueOf(readString()!!),
                                    order         = readInt(),

                                    category      = CouponCategory.CREATOR.createFromParcel(this),
                                    comment       = readString()!!,
                                    termsOfUse    = readString()!!,
                                    aloneUse      = readInt() != 0,
                                    startDate     = readSerializable() as DateTime,
                                    endDate       = readSerializable() as DateTime,
                                    showType      = CouponShowType.valueOf(readString()!!),
                                    targetAccount = CouponTargetAccount.valueOf(readString()!!),
                                    imageUrl           = readString()!!,
                                    mainImageUrl       = readString()!!,
                                    mainImageThumbUrl  = readString()!!,
                                    beforePrice        = readString(),
                                    beforePriceTax     = readString(),
                                    afterPrice         = readString(),
                                    afterPriceTax      = readString(),

                                    beforePriceWithoutTax   = readString(),
                                    beforePriceWithTax      = readString(),
                                    afterPriceWithoutTax    = readString(),
                                    afterPriceWithTax       = readString(),
                                    isOnetime               = if ( readInt() == 0 ) null else readInt() != 0,
                                    isUsedmanagement        = if ( readInt() == 0 ) null else readInt() != 0,

                                    maxOrderQuantity        = readString(),
                                    type                    = CouponType.valueOf(readString()!!),
                                    storeName               = readString()!!,
                                    receivedDate            = readSerializable() as DateTime,
                                    channel                 = readString(),
                                    isAppInvisible          = if ( readInt() == 0 ) null else readInt() != 0,
                                    isCreditcardOnly        = if ( readInt() == 0 ) null else readInt() != 0,
                                    isFirstOrderOnly        = if ( readInt() == 0 ) null else readInt() != 0,

                                    sku                     = readString(),
                                    discountRate            = if ( readInt() == 0 ) null else readInt(),
                                    maxProduct              = if ( readInt() == 0 ) null else readInt(),
                                    nextAvailableDays       = if ( readInt() == 0 ) null else readInt(),
                                    discountPrice           = readString(),
                                    isAppPaymentInvisible   = if ( readInt() == 0 ) null else readInt() != 0,
                                    isTaxExcluded           = readInt() != 0
                            )
                        }

                // This is only used to size typed arrays for Parcel, so empty slots start as null.
                override fun newArray(size: Int): Array<Geo?> = arrayOfNulls(size)
            }
        }
    }

}

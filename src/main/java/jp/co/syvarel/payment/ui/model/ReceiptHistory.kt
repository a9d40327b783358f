/*
 * Carries one receipt-history entry, and an optional nested AppPay with the app payment details,
 * across Android Parcel boundaries using hand-written Parcelable code. In each class,
 * writeToParcel appends fields in a fixed order and the Parcel constructor reads them back in
 * exactly that order. Adding, removing or reordering a field must therefore be done identically on
 * both sides, or every later read shifts. Nullable Ints and inline nested objects are preceded by
 * an int presence flag, enums travel as their name strings, and Booleans as 1 or 0. The CREATOR
 * objects route framework unparcelling into those constructors.
 */
package jp.co.syvarel.payment.ui.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import jp.co.syvarel.model.api.Brand
import jp.co.syvarel.model.api.Store
import jp.co.syvarel.payment.model.ExternalPointService
import jp.co.syvarel.payment.model.PaymentStatus
import jp.co.syvarel.payment.model.ReceiptType

/**
 * 領収書履歴詳細を表す。
 */
data class ReceiptHistory(
    /**
     * 店舗詳細
     */
    val store: Store?,
    /**
     * ブランド詳細
     */
    val brand: Brand?,
    /**
     * 会計金額
     */
    val calculatedAmount: Int,
    /**
     * 店舗コード
     */
    val branchCode: String,
    /**
     * 店舗名
     */
    val branchName: String,
    /**
     * レジ番号
     */
    val registerNum: Int?,
    /**
     * レシート番号
     */
    val receiptNum: Int?,
    /**
     * 営業日
     */
    val businessDate: String,
    /**
     * レシート区分
     */
    val receiptType: ReceiptType,
    /**
     * 支払日時
     */
    val paymentDatetime: String,
    /**
     * 支払ステータス
     */
    val paymentStatusType: PaymentStatus,
    /**
     * 伝票番号
     */
    val slipNo: String?,
    /**
     * 支払情報（アプリ支払い詳細があれば）
     */
    val appPay: AppPay?
) : Parcelable {

    /**
     * アプリ支払情報
     */
    data class AppPay(
        /**
         * ブランド詳細
         */
        val brand: Brand?,
        /**
         * 支払方法
         */
        val paymentMethod: PaymentMethod?,
        /**
         * ブランド区分
         */
        val brandType: String,
        /**
         * 支払金額
         */
        val amount: Int,
        /**
         * 支払ID
         */
        val paymentId: String,
        /**
         * 支払種別
         */
        val payType: String,
        /**
         * ポイント情報
         */
        val pointType: ExternalPointService?,
        /**
         * 獲得ポイント数
         */
        val grantPointQuantity: Int?,
        /**
         * 使用ポイント数
         */
        val redemptionPointQuantity: Int?,
        /**
         * SKポイント予定付与数
         */
        val grantPlanSkPointQuantity: Int?,
        /**
         * SKポイント反映状況
         */
        val skPointReflectionStatus: String?,
        /**
         * ワンタイムバーコードID
         */
        val onetimeBarcodeId: String?,
        /**
         * カード番号
         */
        val cardNumber: String?,
        /**
         * カードブランド
         */
        val cardBrand: String?,
        /**
         * ベリトランス決済処理の詳細
         */
        val veritransCustTxn: String?,
        /**
         * 使用ポイント区分
         */
        val usePointType: String?,
        /**
         * 割引券ID
         */
        val couponId: String?,
        /**
         * 割引券適用額
         */
        val calculatedCouponDiscountPrice: Int?,
        /**
         * 全額クーポン適用フラグ
         */
        val isFullDiscount: Boolean,
        /**
         * クーポン割引額超過フラグ
         */
        val isOverCouponDiscountPrice: Boolean,
        /**
         * サービス料金
         */
        val servicePrice: Int?,
        /**
         * 税抜金額
         */
        val amountWithoutTax: Int?
    ) : Parcelable {

        companion object {
            /**
             * [Parcelable.Creator] が必要な場合の生成関数。
             *
             * @see [Parcelable]
             */
            @JvmField
            val CREATOR = Creator()
        }

        /**
         * [Parcel] から脱直列化する。
         */
        constructor(parcel: Parcel) : this(
            brand = parcel.readParcelable(AppPay::class.java.classLoader),
            paymentMethod = if (parcel.readInt() != 0) parcelableCreator<PaymentMethod>().createFromParcel(parcel) else null,
            brandType = parcel.readString()!!,
            amount = parcel.readInt(),
            paymentId = parcel.readString()!!,
            payType = parcel.readString()!!,
            pointType = parcel.readParcelable(AppPay::class.java.classLoader),
            grantPointQuantity = if (parcel.readInt() != 0) parcel.readInt() else null,
            redemptionPointQuantity = if (parcel.readInt() != 0) parcel.readInt() else null,
            grantPlanSkPointQuantity = if (parcel.readInt() != 0) parcel.readInt() else null,
            skPointReflectionStatus = parcel.readString(),
            onetimeBarcodeId = parcel.readString(),
            cardNumber = parcel.readString(),
            cardBrand = parcel.readString(),
            veritransCustTxn = parcel.readString(),
            usePointType = parcel.readString(),
            couponId = parcel.readString(),
            calculatedCouponDiscountPrice = if (parcel.readInt() != 0) parcel.readInt() else null,
            isFullDiscount = parcel.readInt() != 0,
            isOverCouponDiscountPrice = parcel.readInt() != 0,
            servicePrice = if (parcel.readInt() != 0) parcel.readInt() else null,
            amountWithoutTax = if (parcel.readInt() != 0) parcel.readInt() else null
        )

        /**
         * Zero means the parcelled content contains no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * [Parcel] に直列化する。
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // writeParcelable handles a null brand itself, so no separate presence flag is written
            // here, and the constructor's readParcelable mirrors this.
            parcel.writeParcelable(brand, flags)
            // paymentMethod is written inline without its class name, so a 1/0 flag precedes it.
            // The constructor checks that flag and then uses parcelableCreator<PaymentMethod>() to
            // read the fields that follow.
            if (paymentMethod != null) {
                parcel.writeInt(1)
                paymentMethod.writeToParcel(parcel, flags)
            } else {
                parcel.writeInt(0)
            }
            // brandType, paymentId and payType are non-null properties and are read back with !!,
            // so the read succeeds only when a string was written at each of these positions.
            parcel.writeString(brandType)
            parcel.writeInt(amount)
            parcel.writeString(paymentId)
            parcel.writeString(payType)
            parcel.writeParcelable(pointType, flags)
            // Each optional number uses this pattern. For example, grantPointQuantity = 50 writes
            // 1 then 50, while null writes only 0. When the reader sees 0 it reads no value, which
            // keeps the fields that follow aligned.
            if (grantPointQuantity != null) {
                parcel.writeInt(1)
                parcel.writeInt(grantPointQuantity)
            } else {
                parcel.writeInt(0)
            }
            if (redemptionPointQuantity != null) {
                parcel.writeInt(1)
                parcel.writeInt(redemptionPointQuantity)
            } else {
                parcel.writeInt(0)
            }
            if (grantPlanSkPointQuantity != null) {
                parcel.writeInt(1)
                parcel.writeInt(grantPlanSkPointQuantity)
            } else {
                parcel.writeInt(0)
            }
            // Nullable Strings need no flag, because writeString accepts null and readString
            // returns it.
            parcel.writeString(skPointReflectionStatus)
            parcel.writeString(onetimeBarcodeId)
            parcel.writeString(cardNumber)
            parcel.writeString(cardBrand)
            parcel.writeString(veritransCustTxn)
            parcel.writeString(usePointType)
            parcel.writeString(couponId)
            if (calculatedCouponDiscountPrice != null) {
                parcel.writeInt(1)
                parcel.writeInt(calculatedCouponDiscountPrice)
            } else {
                parcel.writeInt(0)
            }
            // Each Boolean becomes 1 or 0 and always takes exactly one int slot; the reader treats
            // any non-zero value as true.
            parcel.writeInt(if (isFullDiscount) 1 else 0)
            parcel.writeInt(if (isOverCouponDiscountPrice) 1 else 0)
            if (servicePrice != null) {
                parcel.writeInt(1)
                parcel.writeInt(servicePrice)
            } else {
                parcel.writeInt(0)
            }
            // amountWithoutTax is last on both sides, so it ends the AppPay block. Since AppPay is
            // also the last thing ReceiptHistory writes, this is the end of the whole parcel.
            if (amountWithoutTax != null) {
                parcel.writeInt(1)
                parcel.writeInt(amountWithoutTax)
            } else {
                parcel.writeInt(0)
            }
        }

        /**
         * [Parcelable] として必要となる [CREATOR] のための機能を提供する。
         *
         * @see [CREATOR]
         */
        class Creator : Parcelable.Creator<AppPay> {
            /**
             * [Parcel] から脱直列化する。
             *
             * @param parcel 直列化された値
             *
             * @return 脱直列化された値を持つインスタンス
             */
            override fun createFromParcel(parcel: Parcel): AppPay {
                // Delegates to the Parcel constructor, which consumes exactly the values
                // writeToParcel produced and leaves the parcel positioned just past the AppPay
                // block.
                return AppPay(parcel)
            }

            /**
             * 指定のインスタンス数の配列を生成する。
             *
             * @param size インスタンス数
             *
             * @return 生成したインスタンスの配列
             */
            override fun newArray(size: Int): Array<AppPay?> {
                // Returns an array of the requested size with every slot null.
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        /**
         * [Parcelable.Creator] が必要な場合の生成関数。
         *
         * @see [Parcelable]
         */
        @JvmField
        val CREATOR = Creator()
    }

    /**
     * [Parcel] から脱直列化する。
     */
    constructor(parcel: Parcel) : this(
        store = parcel.readParcelable(ReceiptHistory::class.java.classLoader),
        brand = parcel.readParcelable(ReceiptHistory::class.java.classLoader),
        calculatedAmount = parcel.readInt(),
        branchCode = parcel.readString()!!,
        branchName = parcel.readString()!!,
        registerNum = if (parcel.readInt() != 0) parcel.readInt() else null,
        receiptNum = if (parcel.readInt() != 0) parcel.readInt() else null,
        businessDate = parcel.readString()!!,
        receiptType = ReceiptType.valueOf(parcel.readString()!!),
        paymentDatetime = parcel.readString()!!,
        paymentStatusType = PaymentStatus.valueOf(parcel.readString()!!),
        slipNo = parcel.readString(),
        appPay = if (parcel.readInt() != 0) AppPay.CREATOR.createFromParcel(parcel) else null
    )

    /**
     * @return 内容物の内部表現の種類情報
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * [Parcel] に直列化する。
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // store and brand go through writeParcelable, which records their class along with the
        // data. The constructor's readParcelable, given this class's loader, can then rebuild
        // them, including when they are null.
        parcel.writeParcelable(store, flags)
        parcel.writeParcelable(brand, flags)
        parcel.writeInt(calculatedAmount)
        parcel.writeString(branchCode)
        parcel.writeString(branchName)
        // registerNum and receiptNum use the presence-flag encoding. A value of 42 writes 1 then
        // 42, and null writes just 0.
        if (registerNum != null) {
            parcel.writeInt(1)
            parcel.writeInt(registerNum)
        } else {
            parcel.writeInt(0)
        }
        if (receiptNum != null) {
            parcel.writeInt(1)
            parcel.writeInt(receiptNum)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(businessDate)
        // Enums are stored by name and rebuilt with valueOf, which throws IllegalArgumentException
        // if the string does not match a constant of ReceiptType or PaymentStatus.
        parcel.writeString(receiptType.name)
        parcel.writeString(paymentDatetime)
        parcel.writeString(paymentStatusType.name)
        parcel.writeString(slipNo)
        // appPay is written inline through its own writeToParcel, so this flag is what tells the
        // constructor whether to call AppPay.CREATOR.createFromParcel for the remaining values.
        if (appPay != null) {
            parcel.writeInt(1)
            appPay.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * [Parcelable] として必要となる [CREATOR] のための機能を提供する。
     *
     * @see [CREATOR]
     */
    class Creator : Parcelable.Creator<ReceiptHistory> {
        /**
         * [Parcel] から脱直列化する。
         *
         * @param parcel 直列化された値
         *
         * @return 脱直列化された値を持つインスタンス
         */
        override fun createFromParcel(parcel: Parcel): ReceiptHistory {
            // Reads a complete ReceiptHistory, including any nested AppPay, through the Parcel
            // constructor.
            return ReceiptHistory(parcel)
        }

        /**
         * 指定のインスタンス数の配列を生成する。
         *
         * @param size インスタンス数
         *
         * @return 生成したインスタンスの配列
         */
        override fun newArray(size: Int): Array<ReceiptHistory?> {
            return arrayOfNulls(size)
        }
    }
}

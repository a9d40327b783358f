/*
 * Defines a closed set of analytics events, each pairing a fixed numeric event id with a parameter
 * Bundle. A caller builds one subtype with its values, then reads eventId and params. The params
 * getter builds a new Bundle on every read. It turns Int codes into sent values through imported
 * mapper extensions and passes strings, numbers and nullable values through unchanged. Each event
 * class hand-writes equals, hashCode and toString over all its constructor values, so instances
 * compare by value; toString uses the name mappers to make readable log text. Events hold no
 * shared state, and nothing but construction has to happen before reading them.
 */
package app.analytics3

import android.os.Bundle
import androidx.core.os.bundleOf
import converters.requestSourceKey
import converters.requestSourceName
import converters.usePointTypeKey
import converters.usePointTypeName
import mappers.eventName
import mappers.linkStatusName
import mappers.paymentScreenName
import mappers.screenClassName
import mappers.showTypeKey
import mappers.showTypeName
import mappers.toComparisonResult
import strings.limitLength
import java.security.MessageDigest

/** 分析イベントの型安全な定義. */
sealed interface AnalyticsEvent {
    /** テレメトリイベントの種別ID. */
    val eventId: Int

    /** イベントのパラメータ. */
    val params: Bundle

    /**
     * Singleton with no parameters; being an object it has one instance, so the default identity
     * equality already behaves like value equality.
     */
    object EmptyEvent : AnalyticsEvent {
        override val eventId = 20

        /**
         * Builds a fresh empty Bundle (initial capacity 0) on each read, so a caller that adds
         * keys to one result never affects the next read.
         */
        override val params: Bundle
            get() = Bundle(0)
    }

    /**
     * Carries nothing but the id it is given, so eventName doubles as eventId; for example Just(7)
     * reports eventId 7 with empty params.
     */
    class Just(
        val eventName: Int
    ) : AnalyticsEvent {
        override val eventId get() = eventName

        override val params: Bundle
            get() = Bundle(0)

        /**
         * Two Just instances are equal when their ids match, so Just(7) == Just(7) even for
         * separate objects; hashCode below hashes the same value to keep the equals and hashCode
         * contract.
         */
        override fun equals(other: Any?): Boolean =
            this === other || other is Just && eventName == other.eventName

        override fun hashCode(): Int = eventName.hashCode()

        /**
         * Shows the id through the imported eventName mapper instead of the raw number.
         */
        override fun toString(): String =
            "Just(eventName=${eventName.eventName()})"
    }

    /**
     * screenName is an Int code that is converted before sending, and screenClass may be null.
     */
    class ScreenView(
        val screenName: Int,
        val screenClass: String?
    ) : AnalyticsEvent {
        override val eventId: Int
            get() = 1

        /**
         * A null screenClass still produces a screen_class key, because bundleOf stores a null
         * value as a null String entry rather than dropping the key.
         */
        override val params: Bundle
            get() = bundleOf(
                "screen_name" to screenName.screenClassName(),
                "screen_class" to screenClass
            )

        override fun equals(other: Any?): Boolean =
            this === other || other is ScreenView && screenName == other.screenName &&
                screenClass == other.screenClass

        /**
         * The nullable screenClass is hashed through Kotlin's Any?.hashCode extension, which gives
         * 0 for null, so a null class yields 31 * screenName.hashCode().
         */
        override fun hashCode(): Int = 31 * screenName.hashCode() + screenClass.hashCode()

        override fun toString(): String = "ScreenView(screenName=${screenName.paymentScreenName()}, " +
            "screenClass=$screenClass)"
    }

    /**
     * from is an Int code for the source of the order request.
     */
    class PaymentGetOrder(
        val from: Int
    ) : AnalyticsEvent {
        override val eventId: Int
            get() = 4

        /**
         * The Bundle gets the value from requestSourceKey, while toString below uses
         * requestSourceName, so logs and sent data come from different mappers.
         */
        override val params: Bundle
            get() = bundleOf("from" to from.requestSourceKey())

        override fun equals(other: Any?): Boolean =
            this === other || other is PaymentGetOrder && from == other.from

        override fun hashCode(): Int = from.hashCode()

        override fun toString(): String = "PaymentGetOrder(from=${from.requestSourceName()})"
    }

    /**
     * Two counts sent as raw numbers and four Int status codes that are converted before sending.
     */
    class PaymentTapPaymentDetailClose(
        val numberOfCards: Int,
        val tPointLinkage: Int,
        val rPointLinkage: Int,
        val dPointLinkage: Int,
        val platinumPassportTarget: Int,
        val numberOfCoupons: Int
    ) : AnalyticsEvent {
        override val eventId: Int get() = 6

        /**
         * The four status codes go through toComparisonResult here but through linkStatusName in
         * toString; card_count and coupon_count go in unchanged.
         */
        override val params: Bundle
            get() = bundleOf(
                "card_count" to numberOfCards,
                "tpoint" to tPointLinkage.toComparisonResult(),
                "rpoint" to rPointLinkage.toComparisonResult(),
                "dpoint" to dPointLinkage.toComparisonResult(),
                "platinum_passport" to platinumPassportTarget.toComparisonResult(),
                "coupon_count" to numberOfCoupons
            )

        /**
         * All six values must match; && stops at the first mismatch, so the check order affects
         * only speed.
         */
        override fun equals(other: Any?): Boolean =
            this === other || other is PaymentTapPaymentDetailClose &&
                numberOfCards == other.numberOfCards && tPointLinkage == other.tPointLinkage &&
                rPointLinkage == other.rPointLinkage && dPointLinkage == other.dPointLinkage &&
                platinumPassportTarget == other.platinumPassportTarget &&
                numberOfCoupons == other.numberOfCoupons

        /**
         * Folds the six fields in declaration order with multiplier 31, and Int overflow wraps
         * silently. Example: numberOfCards 1 with every other field 0 gives 31^5 = 28629151, while
         * all zeros give 0.
         */
        override fun hashCode(): Int {
            var result = numberOfCards.hashCode()
            result = 31 * result + tPointLinkage.hashCode()
            result = 31 * result + rPointLinkage.hashCode()
            result = 31 * result + dPointLinkage.hashCode()
            result = 31 * result + platinumPassportTarget.hashCode()
            result = 31 * result + numberOfCoupons.hashCode()
            return result
        }

        override fun toString(): String = "PaymentTapPaymentDetailClose(numberOfCards=$numberOfCards, " +
            "tPointLinkage=${tPointLinkage.linkStatusName()}, " +
            "rPointLinkage=${rPointLinkage.linkStatusName()}, " +
            "dPointLinkage=${dPointLinkage.linkStatusName()}, " +
            "platinumPassportTarget=${platinumPassportTarget.linkStatusName()}, " +
            "numberOfCoupons=$numberOfCoupons)"
    }

    /**
     * code is the exact string placed under point_type, so renaming an entry leaves the sent value
     * unchanged but editing code changes it; NONE sends lowercase none while the other entries
     * send text matching their names.
     */
    enum class PointType(val code: String) {
        T_POINT("T_POINT"),
        R_POINT("R_POINT"),
        D_POINT("D_POINT"),
        NONE("none")
    }

    /**
     * pointType selects the point program and usePointType is an Int code converted by the
     * usePointType mappers.
     */
    class PaymentTapUsePoint(
        val pointType: PointType,
        val usePointType: Int
    ) : AnalyticsEvent {
        override val eventId: Int get() = 15

        /**
         * point_type takes the enum's code string rather than its name, and use_point_type takes
         * the key from usePointTypeKey.
         */
        override val params: Bundle
            get() = bundleOf("point_type" to pointType.code, "use_point_type" to usePointType.usePointTypeKey())

        override fun equals(other: Any?): Boolean =
            this === other || other is PaymentTapUsePoint && pointType == other.pointType &&
                usePointType == other.usePointType

        /**
         * An Int's hash is the Int itself, so usePointType is added directly: usePointType 2 gives
         * 31 * pointType.hashCode() + 2. Enum hashCode is identity based and can change between
         * process runs, so the result is only meaningful within one run.
         */
        override fun hashCode(): Int {
            var result = pointType.hashCode()
            result = 31 * result + usePointType
            return result
        }

        override fun toString(): String = "PaymentTapUsePoint(" +
            "pointType=$pointType, usePointType=${usePointType.usePointTypeName()})"
    }

    /**
     * Same fields and Bundle keys as PaymentTapUsePoint; a consumer tells the two apart only by
     * eventId, or by class in code.
     */
    class PaymentTapResetUsePoint(
        val pointType: PointType,
        val usePointType: Int
    ) : AnalyticsEvent {
        override val eventId: Int get() = 16

        override val params: Bundle
            get() = bundleOf("point_type" to pointType.code, "use_point_type" to usePointType.usePointTypeKey())

        /**
         * The is check comes first, so a PaymentTapUsePoint holding identical values is never
         * equal to this.
         */
        override fun equals(other: Any?): Boolean =
            this === other || other is PaymentTapResetUsePoint && pointType == other.pointType &&
                usePointType == other.usePointType

        override fun hashCode(): Int {
            var result = pointType.hashCode()
            result = 31 * result + usePointType
            return result
        }

        override fun toString(): String = "PaymentTapResetUsePoint(" +
            "pointType=$pointType, usePointType=${usePointType.usePointTypeName()})"
    }

    /**
     * couponId, discountPrice and usePointValue are nullable; the other values are required.
     */
    class PaymentSuccess(
        val pointType: PointType,
        val amount: Int,
        val point: Int,
        val brand: String,
        val shopName: String,
        val discountType: Int,
        val couponId: String?,
        val discountPrice: Int?,
        val usePointType: Int,
        val usePointValue: Int?
    ) : AnalyticsEvent {
        /**
         * In the params below, pay_type is the constant CreditCard for every instance and shopName
         * is sent under the branchCode key. Null couponId, discountPrice or usePointValue still
         * leave their keys in the Bundle with null values.
         */
        override val eventId: Int get() = 13

        // brand and shop name are limited to 100 characters when sent
        override val params: Bundle
            get() = bundleOf(
                "pay_type" to "CreditCard",
                "point_type" to pointType.code,
                "amount" to amount,
                "point" to point,
                "brand" to limitLength(100, brand),
                "branchCode" to limitLength(100, shopName),
                "discount_type" to discountType.showTypeKey(),
                "coupon_id" to couponId,
                "discount_price" to discountPrice,
                "use_point_type" to usePointType.usePointTypeKey(),
                "use_point_value" to usePointValue
            )

        /**
         * All ten values take part; a nullable value matches when it is null on both sides.
         */
        override fun equals(other: Any?): Boolean =
            this === other || other is PaymentSuccess && pointType == other.pointType &&
                amount == other.amount && point == other.point && brand == other.brand &&
                shopName == other.shopName && discountType == other.discountType &&
                couponId == other.couponId && discountPrice == other.discountPrice &&
                usePointType == other.usePointType && usePointValue == other.usePointValue

        /**
         * Int fields are folded in directly as their own hashes, and the three nullable fields
         * contribute 0 when null through Any?.hashCode.
         */
        override fun hashCode(): Int {
            var result = pointType.hashCode()
            result = 31 * result + amount
            result = 31 * result + point
            result = 31 * result + brand.hashCode()
            result = 31 * result + shopName.hashCode()
            result = 31 * result + discountType
            result = 31 * result + couponId.hashCode()
            result = 31 * result + discountPrice.hashCode()
            result = 31 * result + usePointType
            result = 31 * result + usePointValue.hashCode()
            return result
        }

        /**
         * Prints brand and shopName in full, unlike params, which trims them.
         */
        override fun toString(): String = "PaymentSuccess(pointType=$pointType, amount=$amount, " +
            "point=$point, brand=$brand, shopName=$shopName, " +
            "discountType=${discountType.showTypeName()}, couponId=$couponId, " +
            "discountPrice=$discountPrice, usePointType=${usePointType.usePointTypeName()}, " +
            "usePointValue=$usePointValue)"
    }

    /**
     * issuer is sent unchanged under the issuer key.
     */
    class PaymentTapAuthClose(
        val issuer: String
    ) : AnalyticsEvent {
        override val eventId: Int get() = 18

        override val params: Bundle
            get() = bundleOf("issuer" to issuer)

        override fun equals(other: Any?): Boolean =
            this === other || other is PaymentTapAuthClose && issuer == other.issuer

        override fun hashCode(): Int = issuer.hashCode()

        override fun toString(): String = "PaymentTapAuthClose(issuer=$issuer)"
    }

    /**
     * Same single issuer parameter as PaymentTapAuthClose; only eventId and class tell them apart.
     */
    class PaymentTapPaymentButton(
        val issuer: String
    ) : AnalyticsEvent {
        override val eventId: Int get() = 17

        override val params: Bundle
            get() = bundleOf("issuer" to issuer)

        override fun equals(other: Any?): Boolean =
            this === other || other is PaymentTapPaymentButton && issuer == other.issuer

        override fun hashCode(): Int = issuer.hashCode()

        override fun toString(): String = "PaymentTapPaymentButton(issuer=$issuer)"
    }

    /**
     * endPoint and userId are sent as given; the refresh token is never put into params or
     * toString, only its fingerprint is.
     */
    class TrackUnauthenticatedError(
        val endPoint: String,
        val userId: String,
        val refreshToken: String
    ) : AnalyticsEvent {
        override val eventId: Int get() = 19

        /**
         * refresh_token is recomputed on every read of params, which means one SHA-256 digest per
         * read.
         */
        override val params: Bundle
            get() = bundleOf(
                "endpoint" to endPoint,
                "uid" to userId,
                "refresh_token" to refreshTokenFingerprint()
            )

        /**
         * Returns the marker empty for an empty token; otherwise it hashes the UTF-8 bytes with
         * SHA-256 and renders the 32-byte digest as 64 lowercase hex digits. %02x formats a Byte
         * as unsigned, so byte -1 becomes ff and byte 10 becomes 0a.
         */
        private fun refreshTokenFingerprint(): String {
            if (refreshToken.isEmpty()) return "empty"
            // getInstance returns a new MessageDigest on each call, so concurrent reads of params
            // share no digest state.
            val digest = MessageDigest.getInstance("SHA-256").digest(refreshToken.toByteArray(Charsets.UTF_8))
            return digest.joinToString("") { "%02x".format(it) }
        }

        /**
         * Equality and hashCode use the raw token rather than the fingerprint, so events with
         * different tokens are unequal.
         */
        override fun equals(other: Any?): Boolean =
            this === other || other is TrackUnauthenticatedError && endPoint == other.endPoint &&
                userId == other.userId && refreshToken == other.refreshToken

        override fun hashCode(): Int {
            var result = endPoint.hashCode()
            result = 31 * result + userId.hashCode()
            result = 31 * result + refreshToken.hashCode()
            return result
        }

        override fun toString(): String = "TrackUnauthenticatedError(" +
            "endPoint=$endPoint, userId=$userId, refreshToken=${refreshTokenFingerprint()})"
    }

    /**
     * cause is sent unchanged under the cause key.
     */
    class ReceiptHistoriesFailed(val cause: String) : AnalyticsEvent {
        override val eventId: Int get() = 21

        override val params: Bundle
            get() = bundleOf("cause" to cause)

        override fun equals(other: Any?): Boolean =
            this === other || other is ReceiptHistoriesFailed && cause == other.cause

        override fun hashCode(): Int = cause.hashCode()

        override fun toString(): String = "ReceiptHistoriesFailed(cause=$cause)"
    }

    /**
     * slipNo may be null; bundleOf still writes the slipNo key with a null value.
     */
    class ReceiptDetailSuccess(
        val receiptType: String,
        val slipNo: String?,
        val branchCode: String,
        val registerNum: Int,
        val receiptNum: Int,
        val businessDate: String
    ) : AnalyticsEvent {
        override val eventId: Int get() = 22

        /**
         * These keys are camelCase, unlike the snake_case keys of the payment events, so receivers
         * must read these exact names.
         */
        override val params: Bundle
            get() = bundleOf(
                "receiptType" to receiptType,
                "slipNo" to slipNo,
                "branchCode" to branchCode,
                "registerNum" to registerNum,
                "receiptNum" to receiptNum,
                "businessDate" to businessDate
            )

        override fun equals(other: Any?): Boolean =
            this === other || other is ReceiptDetailSuccess && receiptType == other.receiptType &&
                slipNo == other.slipNo && branchCode == other.branchCode &&
                registerNum == other.registerNum && receiptNum == other.receiptNum &&
                businessDate == other.businessDate

        /**
         * A null slipNo contributes 0 through Any?.hashCode; the other fields are non-null.
         */
        override fun hashCode(): Int {
            var result = receiptType.hashCode()
            result = 31 * result + slipNo.hashCode()
            result = 31 * result + branchCode.hashCode()
            result = 31 * result + registerNum.hashCode()
            result = 31 * result + receiptNum.hashCode()
            result = 31 * result + businessDate.hashCode()
            return result
        }

        override fun toString(): String = "ReceiptDetailSuccess(receiptType=$receiptType, " +
            "slipNo=$slipNo, branchCode=$branchCode, registerNum=$registerNum, " +
            "receiptNum=$receiptNum, businessDate=$businessDate)"
    }

    /**
     * Same six values and keys as ReceiptDetailSuccess, plus cause.
     */
    class ReceiptDetailFailed(
        val receiptType: String,
        val slipNo: String?,
        val branchCode: String,
        val registerNum: Int,
        val receiptNum: Int,
        val businessDate: String,
        val cause: String
    ) : AnalyticsEvent {
        override val eventId: Int get() = 23

        override val params: Bundle
            get() = bundleOf(
                "receiptType" to receiptType,
                "slipNo" to slipNo,
                "branchCode" to branchCode,
                "registerNum" to registerNum,
                "receiptNum" to receiptNum,
                "businessDate" to businessDate,
                "cause" to cause
            )

        /**
         * All seven values must match, including cause, so two failures for the same receipt with
         * different causes are unequal.
         */
        override fun equals(other: Any?): Boolean =
            this === other || other is ReceiptDetailFailed && receiptType == other.receiptType &&
                slipNo == other.slipNo && branchCode == other.branchCode &&
                registerNum == other.registerNum && receiptNum == other.receiptNum &&
                businessDate == other.businessDate && cause == other.cause

        override fun hashCode(): Int {
            var result = receiptType.hashCode()
            result = 31 * result + slipNo.hashCode()
            result = 31 * result + branchCode.hashCode()
            result = 31 * result + registerNum.hashCode()
            result = 31 * result + receiptNum.hashCode()
            result = 31 * result + businessDate.hashCode()
            result = 31 * result + cause.hashCode()
            return result
        }

        override fun toString(): String = "ReceiptDetailFailed(receiptType=$receiptType, " +
            "slipNo=$slipNo, branchCode=$branchCode, registerNum=$registerNum, receiptNum=$receiptNum, " +
            "businessDate=$businessDate, cause=$cause)"
    }

    /**
     * branchCode is its only parameter, sent under the same camelCase key the receipt events use.
     */
    class ReceiptHistoriesGetLogoFailed(val branchCode: String) : AnalyticsEvent {
        override val eventId: Int get() = 24

        override val params: Bundle
            get() = bundleOf("branchCode" to branchCode)

        override fun equals(other: Any?): Boolean =
            this === other || other is ReceiptHistoriesGetLogoFailed && branchCode == other.branchCode

        override fun hashCode(): Int = branchCode.hashCode()

        override fun toString(): String = "ReceiptHistoriesGetLogoFailed(branchCode=$branchCode)"
    }

    /**
     * Same single branchCode key as ReceiptHistoriesGetLogoFailed; only eventId and class differ.
     */
    class ReceiptHistoriesGetBranchNameFailed(val branchCode: String) : AnalyticsEvent {
        override val eventId: Int get() = 25

        override val params: Bundle
            get() = bundleOf("branchCode" to branchCode)

        override fun equals(other: Any?): Boolean =
            this === other || other is ReceiptHistoriesGetBranchNameFailed && branchCode == other.branchCode

        override fun hashCode(): Int = branchCode.hashCode()

        override fun toString(): String = "ReceiptHistoriesGetBranchNameFailed(branchCode=$branchCode)"
    }

    /**
     * Also sends only branchCode; together with the two classes above, three events share this one
     * key.
     */
    class ReceiptGetLogoFailed(val branchCode: String) : AnalyticsEvent {
        override val eventId: Int get() = 26

        override val params: Bundle
            get() = bundleOf("branchCode" to branchCode)

        override fun equals(other: Any?): Boolean =
            this === other || other is ReceiptGetLogoFailed && branchCode == other.branchCode

        override fun hashCode(): Int = branchCode.hashCode()

        override fun toString(): String = "ReceiptGetLogoFailed(branchCode=$branchCode)"
    }

    /**
     * Same fields, Bundle keys, equals and hashCode layout as ReceiptDetailSuccess; only eventId
     * and class differ.
     */
    class ReceiptPdfSaveSuccess(
        val receiptType: String,
        val slipNo: String?,
        val branchCode: String,
        val registerNum: Int,
        val receiptNum: Int,
        val businessDate: String
    ) : AnalyticsEvent {
        override val eventId: Int get() = 27

        override val params: Bundle
            get() = bundleOf(
                "receiptType" to receiptType,
                "slipNo" to slipNo,
                "branchCode" to branchCode,
                "registerNum" to registerNum,
                "receiptNum" to receiptNum,
                "businessDate" to businessDate
            )

        override fun equals(other: Any?): Boolean =
            this === other || other is ReceiptPdfSaveSuccess && receiptType == other.receiptType &&
                slipNo == other.slipNo && branchCode == other.branchCode &&
                registerNum == other.registerNum && receiptNum == other.receiptNum &&
                businessDate == other.businessDate

        override fun hashCode(): Int {
            var result = receiptType.hashCode()
            result = 31 * result + slipNo.hashCode()
            result = 31 * result + branchCode.hashCode()
            result = 31 * result + registerNum.hashCode()
            result = 31 * result + receiptNum.hashCode()
            result = 31 * result + businessDate.hashCode()
            return result
        }

        override fun toString(): String = "EReceiptPdfSaveSuccess(receiptType=$receiptType, " +
            "slipNo=$slipNo, branchCode=$branchCode, registerNum=$registerNum, receiptNum=$receiptNum, " +
            "businessDate=$businessDate)"
    }

    /**
     * Same fields and keys as ReceiptDetailFailed; only eventId and class differ.
     */
    class ReceiptPdfSaveFailed(
        val receiptType: String,
        val slipNo: String?,
        val branchCode: String,
        val registerNum: Int,
        val receiptNum: Int,
        val businessDate: String,
        val cause: String
    ) : AnalyticsEvent {
        override val eventId: Int get() = 28

        override val params: Bundle
            get() = bundleOf(
                "receiptType" to receiptType,
                "slipNo" to slipNo,
                "branchCode" to branchCode,
                "registerNum" to registerNum,
                "receiptNum" to receiptNum,
                "businessDate" to businessDate,
                "cause" to cause
            )

        override fun equals(other: Any?): Boolean =
            this === other || other is ReceiptPdfSaveFailed && receiptType == other.receiptType &&
                slipNo == other.slipNo && branchCode == other.branchCode &&
                registerNum == other.registerNum && receiptNum == other.receiptNum &&
                businessDate == other.businessDate && cause == other.cause

        override fun hashCode(): Int {
            var result = receiptType.hashCode()
            result = 31 * result + slipNo.hashCode()
            result = 31 * result + branchCode.hashCode()
            result = 31 * result + registerNum.hashCode()
            result = 31 * result + receiptNum.hashCode()
            result = 31 * result + businessDate.hashCode()
            result = 31 * result + cause.hashCode()
            return result
        }

        override fun toString(): String = "EReceiptPdfSaveFailed(receiptType=$receiptType, " +
            "slipNo=$slipNo, branchCode=$branchCode, registerNum=$registerNum, receiptNum=$receiptNum, " +
            "businessDate=$businessDate, cause=$cause)"
    }

    /**
     * Sends brand_id in snake_case next to cause, unlike the camelCase keys of the other receipt
     * events.
     */
    class ReceiptStoreFailed(val brandId: String, val cause: String) : AnalyticsEvent {
        override val eventId: Int get() = 29

        override val params: Bundle
            get() = bundleOf("brand_id" to brandId, "cause" to cause)

        override fun equals(other: Any?): Boolean =
            this === other || other is ReceiptStoreFailed && brandId == other.brandId &&
                cause == other.cause

        /**
         * Two-field fold: brandId hash h and cause hash c give 31 * h + c, with Int overflow
         * wrapping.
         */
        override fun hashCode(): Int {
            var result = brandId.hashCode()
            result = 31 * result + cause.hashCode()
            return result
        }

        override fun toString(): String =
            "EReceiptStoreFailed(brandId=$brandId, cause=$cause)"
    }
}

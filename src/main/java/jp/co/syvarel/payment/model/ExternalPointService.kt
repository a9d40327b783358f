/*
 * Enum of external point services keyed by a string code; it travels in Parcels as its constant
 * name, read back with valueOf, and fromCode maps any unmatched code to UNKNOWN.
 */
package jp.co.syvarel.payment.model

import android.os.Parcel
import android.os.Parcelable

/** 外部連携ポイントサービス */
public enum class ExternalPointService(
    public val code: String
) : Parcelable {
    /** 共通ポイント */
    T_POINT("T_POINT"),

    /** Rポイント */
    R_POINT("R_POINT"),

    /** dポイント */
    D_POINT("D_POINT"),

    /** 不明な値 */
    UNKNOWN("");

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ExternalPointService> = object : Parcelable.Creator<ExternalPointService> {
            override fun createFromParcel(parcel: Parcel): ExternalPointService {
                // Throws if the string is null or names no constant, so writeToParcel and this
                // must both keep using name, not code.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ExternalPointService?> = arrayOfNulls(size)
        }

        /**
         * code (外部連携ポイントサービスID) に対応する [ExternalPointService] を取得します。存在しない場合は [ExternalPointService.UNKNOWN] を返します。
         */
        public fun fromCode(code: String): ExternalPointService {
            // Exact, case-sensitive match on code, e.g. "R_POINT" gives R_POINT while "r_point"
            // gives UNKNOWN.
            return values().firstOrNull { it.code == code } ?: UNKNOWN
        }
    }
}

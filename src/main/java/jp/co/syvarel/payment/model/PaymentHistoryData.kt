/*
 * Holds payment history rows, each pairing a receipt history entry with its optional store and
 * brand, together with a brand map keyed by string. Both classes hand-write value equality,
 * hashing and toString over every property, so two instances built from equal data compare equal.
 */
package jp.co.syvarel.payment.model

import jp.co.syvarel.model.api.Brand
import jp.co.syvarel.model.api.Store
import jp.co.syvarel.model.api.receipt.ReceiptHistoriesResponse

/**
 * 支払い履歴データをアプリ向けに変換したコレクションです。
 *
 * @property histories 支払い履歴
 */
public class PaymentHistoryData(
    public val histories: List<PaymentHistoryRow>,
    public val brandMap: Map<String, Brand>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentHistoryData) return false
        // List equality is order-sensitive and map equality is not: the same rows in another order
        // differ, but the same brand entries in another order do not.
        if (histories != other.histories) return false
        if (brandMap != other.brandMap) return false
        return true
    }

    override fun hashCode(): Int {
        var result = histories.hashCode()
        result = 31 * result + brandMap.hashCode()
        return result
    }

    override fun toString(): String {
        return "PaymentHistoryData(histories=$histories, brandMap=$brandMap)"
    }

    /**
     * 支払い履歴データのテーブルの一行を示します。
     *
     * @property data 支払い履歴データ
     * @property store 支払いがあった店舗
     */
    public class PaymentHistoryRow(
        public val data: ReceiptHistoriesResponse.History,
        public val store: Store?,
        public val brand: Brand?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PaymentHistoryRow) return false
            if (data != other.data) return false
            if (store != other.store) return false
            if (brand != other.brand) return false
            return true
        }

        override fun hashCode(): Int {
            var result = data.hashCode()
            // A null store or brand contributes 0, so a row with both null hashes to 961 times
            // data.hashCode().
            result = 31 * result + (store?.hashCode() ?: 0)
            result = 31 * result + (brand?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "PaymentHistoryRow(data=$data, store=$store, brand=$brand)"
        }
    }
}

/*
 * Models a payment outcome as either Success, which carries the Payment and an optional Brand, or
 * one of the Failure singletons that carry no data, so a when over PaymentResult or Failure can
 * cover every case without an else branch.
 */
package jp.co.syvarel.payment.model

import jp.co.syvarel.model.api.Brand
import jp.co.syvarel.model.api.mobilepayment.Payment

public sealed interface PaymentResult {
    /** 決済成功 */
    public class Success(
        public val payment: Payment,
        public val brand: Brand?
    ) : PaymentResult {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Success) return false
            // Relies on the equals of Payment and Brand; two Success values with equal payment and
            // brand are equal even if they are distinct instances.
            if (payment != other.payment) return false
            if (brand != other.brand) return false
            return true
        }

        override fun hashCode(): Int {
            var result = payment.hashCode()
            // A null brand contributes 0: a payment hash of 5 with no brand gives 155.
            result = 31 * result + (brand?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Success(payment=$payment, brand=$brand)"
        }
    }

    /** 決済失敗 */
    public sealed interface Failure : PaymentResult {
        /** タイムアウト */
        public object Timeout : Failure

        /** 通信エラー（内部）が起こった場合、またはリクエストに失敗した場合 */
        public object Internal : Failure

        /** 通信エラーが起こった場合、またはリクエストに失敗した場合 */
        public object Network : Failure

        /** リクエストに失敗した場合 */
        public object Contract : Failure

        /** イシュアカード側のエラー */
        public object Issuer : Failure

        /** イシュアネットワーク側のエラー */
        public object IssuerNetwork : Failure

        /** 3D Secure 認証エラー */
        public object Pay3dSecureError : Failure

        /** メンテナンス中 */
        public object Maintenance : Failure

        /** MDK エラー */
        public object MdkError : Failure

        /** QRコード使用済み */
        public object AlreadyPaid : Failure

        /** QRコード期限切れ */
        public object Expired : Failure

        /** 予期せぬエラー全般 */
        public object Unexpected : Failure
    }
}

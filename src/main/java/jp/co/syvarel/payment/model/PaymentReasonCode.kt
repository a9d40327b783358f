package jp.co.syvarel.payment.model

/**
 * A reason string is classified as WellKnown for an exact four-character tail, Known for a
 * recognised group prefix, and Unknown otherwise.
 */
public sealed interface PaymentReasonCode {
    /** モバイル決済が公式に定義している既知のエラーコード */
    public enum class WellKnown(
        public val code: String
    ) : PaymentReasonCode {
        /** message: Invalid Card Details - There seems to be a problem with the card details you are using */
        AB12("AB12"),

        /** message: Restricted card - The card used is restricted from making payments */
        GB12("GB12"),

        /** message: Bank system error - The card issuer is experiencing technical difficulties, please try again later */
        ACP5("ACP5"),

        /** message: Payment verification required - 3D Secure certification required */
        ACZZ("ACZZ"),

        /** message: Expired card - Card details are invalid - Unable to proceed */
        AG33("AG33"),

        /** message: Insufficient credit - The card used has insufficient funds */
        AG39("AG39"),

        /** message: Direct Debit Mandate Required */
        AG41("AG41"),

        /** message: Contact acquirer - Funder issuer is temporarily experiencing technical difficulties, please try again later */
        AG42("AG42"),

        /** message: Card Details Issue - Please try using another card */
        AG43("AG43"),

        /** message: Card Details Issue - Please try using another card */
        AG44("AG44"),

        /** message: Card Details Issue - Please try using another card */
        AG45("AG45"),

        /** message: Card Details Issue - Please try using another card */
        AG46("AG46"),

        /** message: Card Details Issue - Please try using another card */
        AG47("AG47"),

        /** message: Card Details Issue - Please try using another card */
        AG48("AG48"),

        /** message: Card Details Issue - Please try using another card */
        AG49("AG49"),

        /** message: The funding instrument provided takes too long to charge or is delayed */
        AG51("AG51"),

        /** message: CVC details must be provided */
        AG64("AG64"),

        /** message: CVC details are invalid */
        AG65("AG65"),

        /** message: Another payment is already pending */
        AG69("AG69"),

        /** message: Repeat payment requested but no initial payment has been confirmed by the bank yet. */
        AGA3("AGA3"),

        /** message: Token revoked. Please contact tech support */
        AGA4("AGA4"),

        /** message: The payment cannot be modified as the child payment is already in progress */
        AGB2("AGB2"),

        /** message: The initial payment to the bank was rejected */
        AGB3("AGB3"),

        /** message: Refund is already in progress */
        AGB5("AGB5"),

        /** message: There is a problem from the initiated refund. Please contact tech support */
        AGB6("AGB6"),

        /** message: The system on your phone is not supported. Update to the latest version in your settings, or try a different phone */
        AGB7("AGB7"),

        /** message: This operation is not supported */
        AGB9("AGB9"),

        /** message: Bank is unable to make the payment, please re-try */
        AGC0("AGC0"),

        /** message: Timeout from the funder issuer */
        AGC1("AGC1"),

        /** message: There is currently a system issue, please contact tech support */
        MA99("MA99"),

        /** message: There is currently a system issue, contact technical support. */
        MB99("MB99"),

        /** message: There is currently a system issue, please contact technical support. */
        MF99("MF99"),

        /** message: Refund amount exceeds remaining balance */
        MB03("MB03"),

        /** message: Your request contains invalid inputs. Please refer to the docs and ensure the correct data is sent. */
        MF01("MF01"),

        /** message: Your request contains invalid inputs. Please refer to the docs and ensure the correct data is sent. */
        MF02("MF02"),

        /** message: The payment provider is currently down for maintenance or under high loads. Please try again later. */
        MF03("MF03"),

        /** message: Refund amount does not match the payment currency */
        MF04("MF04");

        /**
         * The empty companion lets extension functions be declared on WellKnown.
         */
        public companion object
    }

    /** 補足情報も含んだ既知のエラーコード */
    public class Known(
        public val group: PaymentReasonCodeGroup,
        public val rawValue: String
    ) : PaymentReasonCode {
        /**
         * Both group and the full rawValue must match. Two reasons in the same group with
         * different strings are unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Known) return false
            if (group != other.group) return false
            if (rawValue != other.rawValue) return false
            return true
        }

        override fun hashCode(): Int {
            var result = group.hashCode()
            result = 31 * result + rawValue.hashCode()
            return result
        }

        override fun toString(): String {
            return "Known(group=$group, rawValue=$rawValue)"
        }
    }

    /** 未知の値 */
    public class Unknown(
        public val rawValue: String
    ) : PaymentReasonCode {
        /**
         * Equality and hash use rawValue only.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Unknown) return false
            if (rawValue != other.rawValue) return false
            return true
        }

        override fun hashCode(): Int {
            return rawValue.hashCode()
        }

        override fun toString(): String {
            return "Unknown(rawValue=$rawValue)"
        }
    }

    public companion object {
        /**
         * rawValue の文字列から [WellKnown] か [Known]のどちらかを取り出します。
         * どちらも該当しないときは [Unknown] を返します。
         */
        public fun fromReason(reason: String): PaymentReasonCode {
            // Only the last four characters are compared with WellKnown, so "ZZZZAG39" yields
            // AG39. A reason shorter than four characters is compared whole.
            val code = reason.takeLast(4)
            // WellKnown is tried first and returns only the enum, dropping the rest of reason.
            // Otherwise, groups are tried in declaration order against chunks at offsets 0, 4, 8
            // and so on. A group code at any other offset is not found. "ZZZZAB1Z" gives
            // Known(AB). "ZZZZA0" gives Known(A0) through its short last chunk. "MA01" matches no
            // group and becomes Unknown.
            return WellKnown.values().firstOrNull { it.code == code }
                ?: PaymentReasonCodeGroup.values().firstOrNull { group ->
                    // 4文字ずつに区切ったいずれかがグループのコードで始まるか
                    reason.chunked(4).any { chunk -> chunk.startsWith(group.code) }
                }?.let {
                    // Known keeps the whole reason, not just the chunk that matched.
                    Known(it, reason)
                }
                ?: Unknown(reason)
        }
    }
}

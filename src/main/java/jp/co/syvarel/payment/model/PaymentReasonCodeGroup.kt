package jp.co.syvarel.payment.model

/** 決済理由コードのグループ */
public enum class PaymentReasonCodeGroup(
    public val code: String
) {
    /** ACL エラー */
    A0("A0"),

    /** ボルトレスタトークンエラー */
    AB("AB"),

    /** DA & FA ネットワークエラー */
    AC("AC"),

    /** FA オリジナルエラー */
    AE("AE"),

    /** FA バリデーションエラー */
    AG("AG"),

    /** EPI エラー */
    GE("GE");

    /**
     * The empty companion lets extension functions be declared on PaymentReasonCodeGroup.
     */
    public companion object
}

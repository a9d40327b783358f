package jp.co.syvarel.payment.model

/** レシート受け取りタイプ */
enum class ReceiptType {
    /** アプリ */
    APP,

    /** POSレシート */
    POS
}

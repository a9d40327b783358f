package linkresult

/**
 * Only memId is non-null. Point values arrive as strings and must be parsed before any arithmetic.
 */
data class Inquiry(
    val status: InquiryStatus,
    /** ポイント照会結果 */
    val pointResult: String?,
    /** tlsc */
    val tlsc: String?,
    /** 会員ID */
    val memId: String,
    /** T共通ID */
    val tid: String?,
    /** 保有ポイント */
    val point: String?,
    /** ポイント上限 */
    val pointLimit: String?,
    /** 期間限定の有効ポイント情報 登録個数 */
    val kikankoteiSu: String?,
    /** 期間限定の有効ポイント情報 {有効ポイント}{有効期限} */
    val kikankoteiInfo: String?,
)

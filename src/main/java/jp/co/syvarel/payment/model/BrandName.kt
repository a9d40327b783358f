/*
 * Lists brand constants, each with a short string code, and resolves one from a numeric id or from
 * that code; either lookup returns null on no match.
 */
package jp.co.syvarel.payment.model

enum class BrandName(val code: String) {
    GT("GT"),
    BM("BM"),
    JJ("JJ"),
    JS("JS"),
    SS("SS"),
    YM("YM"),
    ST("ST"),
    AY("AY"),
    KS("KS"),
    TO("TO"),
    TR("TR"),
    YC("YC");

    companion object {
        /**
         * Ids do not follow declaration order and some are skipped. Both 24 and 25 give YC, while
         * 6 returns null.
         */
        fun fromId(id: Int): BrandName? {
            return when (id) {
                1 -> GT
                2 -> BM
                3 -> JS
                4 -> YM
                5 -> ST
                7 -> AY
                8 -> SS
                13 -> KS
                14 -> TR
                18 -> JJ
                19 -> TO
                in listOf(24, 25) -> YC
                else -> null
            }
        }

        fun fromShortName(shortName: String): BrandName? {
            // The comparison is exact and case-sensitive, so "gt" returns null.
            return BrandName.values().firstOrNull { it.code == shortName }
        }
    }
}

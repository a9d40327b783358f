/*
 * Fixed brand lists: codes, brand objects, their tabs, and the brands listed under the Others
 * entry.
 */
package jp.co.syvarel.app.gusto.entity.brand

/**
 * codes and brands have ten entries each, with Others last, and tabs adds SettingTab at the end,
 * making eleven. The otherBrands members appear in none of the other three lists.
 */
object EnabledBrands {
    // 掲載ブランド（BrandCode）
    val codes = listOf(
        BrandCode.GT, BrandCode.BM, BrandCode.JS, BrandCode.YM, BrandCode.ST, BrandCode.GG, BrandCode.AY, BrandCode.SS,
        BrandCode.FL,
        BrandCode.OTHERS)

    // 掲載ブランド
    val brands = listOf(
        Gusto,
        Bamiyan, Jonathan, Yumean, SteakGusto,
        GrazieGardens, Aiya, Syabuyo,
        FloPrestige,
        Others)

    // 掲載ブランドに対応するタブ
    val tabs = listOf(
        GustoTab,
        BamiyanTab, JonathanTab, YumeanTab,
        SteakGustoTab, GrazieGardensTab, AiyaTab,
        SyabuyoTab, FloPrestigeTab, OthersTab,
        SettingTab)

    // 「その他」ブランド
    val otherBrands = listOf(
        SGusto, Totoyamichi, Chawan, Karayoshi,
        Tonkaratei, Yumeanshokudo, Katsukyu, GrandBuffet,
        Jyujyukarubi, Tomatoonion)
}

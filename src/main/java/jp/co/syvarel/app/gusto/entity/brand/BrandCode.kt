/*
 * Lists brand codes, each bound to one brand singleton and to the tab that shows it. Each constant
 * overrides brand and tab with narrowed return types, so callers that hold a specific constant get
 * the concrete object. NONE and SETTING share SettingTab, and every code from GS onward shares
 * OthersTab instead of having its own tab. lowerName defaults to the constant name in lower case,
 * and upperName is built from lowerName, so overriding lowerName alone changes both strings.
 */
package jp.co.syvarel.app.gusto.entity.brand

import java.util.Locale

enum class BrandCode {
    /**
     * NONE maps to NoneBrand but reuses SettingTab, so it has no tab of its own.
     */
    NONE {
        override fun brand(): NoneBrand = NoneBrand
        override fun tab(): SettingTab = SettingTab
    },
    GT {
        override fun brand(): Gusto = Gusto
        override fun tab(): GustoTab = GustoTab
    },
    BM {
        override fun brand(): Bamiyan = Bamiyan
        override fun tab(): BamiyanTab = BamiyanTab
    },
    JS {
        override fun brand(): Jonathan = Jonathan
        override fun tab(): JonathanTab = JonathanTab
    },
    YM {
        override fun brand(): Yumean = Yumean
        override fun tab(): YumeanTab = YumeanTab
    },
    ST {
        override fun brand(): SteakGusto = SteakGusto
        override fun tab(): SteakGustoTab = SteakGustoTab
    },
    GG {
        override fun brand(): GrazieGardens = GrazieGardens
        override fun tab(): GrazieGardensTab = GrazieGardensTab
    },
    AY {
        override fun brand(): Aiya = Aiya
        override fun tab(): AiyaTab = AiyaTab
    },
    SS {
        override fun brand(): Syabuyo = Syabuyo
        override fun tab(): SyabuyoTab = SyabuyoTab
    },
    FL {
        override fun brand(): FloPrestige = FloPrestige
        override fun tab(): FloPrestigeTab = FloPrestigeTab
    },
    /**
     * Only OTHERS and SYVAREL replace lowerName; upperName picks the override up because it calls
     * lowerName rather than name.
     */
    OTHERS {
        override fun brand(): Others = Others
        override fun tab(): OthersTab = OthersTab
        override fun lowerName(): String = "xx"
    },
    SYVAREL {
        override fun brand(): Syvarel = Syvarel
        override fun tab(): SyvarelTab = SyvarelTab
        override fun lowerName(): String = "sk"
    },
    SETTING {
        override fun brand(): Setting = Setting
        override fun tab(): SettingTab = SettingTab
    },
    /**
     * GS and every code after it have their own brand object but no dedicated tab, so they all
     * return OthersTab.
     */
    GS {
        override fun brand(): SGusto = SGusto
        override fun tab(): OthersTab = OthersTab
    },
    TT {
        override fun brand(): Totoyamichi = Totoyamichi
        override fun tab(): OthersTab = OthersTab
    },
    CH {
        override fun brand(): Chawan = Chawan
        override fun tab(): OthersTab = OthersTab
    },
    KS {
        override fun brand(): Karayoshi = Karayoshi
        override fun tab(): OthersTab = OthersTab
    },
    TR {
        override fun brand(): Tonkaratei = Tonkaratei
        override fun tab(): OthersTab = OthersTab
    },
    YD {
        override fun brand(): Yumeanshokudo = Yumeanshokudo
        override fun tab(): OthersTab = OthersTab
    },
    KQ {
        override fun brand(): Katsukyu = Katsukyu
        override fun tab(): OthersTab = OthersTab
    },
    GB {
        override fun brand(): GrandBuffet = GrandBuffet
        override fun tab(): OthersTab = OthersTab
    },
    JJ {
        override fun brand(): Jyujyukarubi = Jyujyukarubi
        override fun tab(): OthersTab = OthersTab
    },
    TO {
        override fun brand(): Tomatoonion = Tomatoonion
        override fun tab(): OthersTab = OthersTab
    };

    /**
     * Each constant must supply its brand singleton.
     */
    abstract fun brand(): Brand

    /**
     * Several constants may return the same tab object, so tab does not identify a code uniquely.
     */
    abstract fun tab(): BrandTab

    /**
     * Locale.ENGLISH keeps the result the same on any device locale, so a Turkish locale cannot
     * turn "I" into a dotless i.
     */
    open fun lowerName(): String {
        return name.lowercase(Locale.ENGLISH)
    }

    /**
     * For GT this gives "gt" and then "GT"; for SYVAREL it gives "SK", not "SYVAREL".
     */
    open fun upperName(): String {
        return lowerName().uppercase(Locale.ENGLISH)
    }
}

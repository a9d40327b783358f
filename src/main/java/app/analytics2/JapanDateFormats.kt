package app.analytics2

import java.util.Locale
import xp.p_2
import zp.b_2

object JapanDateFormats {
    // Base formatter switched to the Japanese locale, then bound to the Tokyo zone
    val tokyoFormatter: b_2 = b_2.h.let { base ->
        if (base.b != Locale.JAPAN) {
            // Copies every other field of the base and replaces only the locale.
            b_2(base.a_5, Locale.JAPAN, base.c, base.d, base.e, base.f, base.g)
        } else {
            base
        }
    }.f(p_2.s("Asia/Tokyo"))
}

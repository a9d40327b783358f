/*
 * Supplies the full insertion-ordered host set, loaded lazily into trustedHosts. It is
 * BasicTrustedHosts's entries plus three more hosts.
 */
package app.util2

object TrustedHosts : () -> Set<String> {
    override fun invoke(): Set<String> = linkedSetOf(
        "pointonline.rakuten.co.jp",
        ".id.rakuten.co.jp",
        "rat.rakuten.co.jp",
        ".api.rakuten.co.jp",
        ".rakuten.com",
        "id.smt.docomo.ne.jp",
        "cfg.smt.docomo.ne.jp",
        "googletagmanager.com",
        "google-analytics.com",
        // ベリトランス
        "veritrans.co.jp"
    )
}

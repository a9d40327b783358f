/*
 * Brand with code TR that is listed in EnabledBrands.otherBrands and uses TonkarateiTheme.
 */
package jp.co.syvarel.app.gusto.entity.brand

object Tonkaratei : Brand(
    BrandCode.TR, "とんから亭", TonkarateiTheme
)

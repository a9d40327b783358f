/*
 * Tab with ID 4 for Jonathan, between GustoTab's 2 and SteakGustoTab's 6.
 */
package jp.co.syvarel.app.gusto.entity.brand

object JonathanTab : BrandTab(
    4L,
    Jonathan
)

/*
 * Supplies the fixed app-link host list used as the lazy initializer of appLinkHosts.
 */
package app.util2

object AppLinkHostsProvider : () -> List<String> {
    override fun invoke(): List<String> {
        return listOf(
            "restaurant-links.example",
            "restaurant.example",
            "restaurant-app.example"
        )
    }
}

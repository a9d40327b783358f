package app.model

/**
 * A store's address as the local database stores it: the six address columns of a store row.
 */
data class Address2(
    @JvmField val zip: String,
    @JvmField val prefecture: String,
    @JvmField val locale: String,
    @JvmField val area: String,
    @JvmField val street: String,
    @JvmField val extended: String
)

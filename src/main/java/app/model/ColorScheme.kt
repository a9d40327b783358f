package app.model

/**
 * A brand's colours as the local database stores them (main colour and gradient ends).
 */
data class ColorScheme(
    @JvmField val mainColor: String,
    @JvmField val gradientFromColor: String,
    @JvmField val gradientToColor: String
)

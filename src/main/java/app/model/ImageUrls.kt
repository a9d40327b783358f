package app.model

/**
 * A brand's image URLs as the local database stores them.
 */
data class ImageUrls(
    @JvmField val smallLogoUrl: String,
    @JvmField val backgroundImageUrl: String
)

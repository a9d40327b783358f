/*
 * Immutable brand record with name, code, order, ColorScheme and ImageUrls, plus the etc,
 * tableOrderable and appTablePayment flags.
 */
package app.coupon4

import app.model.ColorScheme
import app.model.ImageUrls

data class BrandEntity(
        @JvmField val id: String,
        @JvmField val name: String,
        @JvmField val code: String,
        @JvmField val foodMenuUrl: String,
        @JvmField val etc: Boolean,
        @JvmField val order: Int,
        @JvmField val color: ColorScheme,
        @JvmField val image: ImageUrls,
        @JvmField val tableOrderable: Boolean,
        @JvmField val appTablePayment: Boolean
)

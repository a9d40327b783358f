package app.coupon4

import app.model.ColorScheme
import app.model.ImageUrls

/**
 * Brand flags and display data. No field is nullable, so every value must be supplied.
 */
data class BrandEntity(
        val id: String,
        val name: String,
        val code: String,
        val foodMenuUrl: String,
        val etc: Boolean,
        val order: Int,
        val color: ColorScheme,
        val image: ImageUrls,
        val tableOrderable: Boolean,
        val appTablePayment: Boolean
)

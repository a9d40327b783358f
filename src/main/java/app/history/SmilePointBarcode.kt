/*
 * Parcelable holder of a point count, an optional barcode number and nearestExpiredPointTotal.
 */
package app.history

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SmilePointBarcode(
    val point: Long = 0L,
    val barcodeNumber: String? = null,
    val nearestExpiredPointTotal: Long = 0L
) : Parcelable

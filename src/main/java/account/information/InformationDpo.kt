package account.information

import jp.co.syvarel.model.api.Information

/**
 * Pairs an Information with its brand display data. The brand image URL may be null.
 */
data class InformationDpo(
    val info: Information,
    val brandName: String,
    val brandImageUrl: String?,
    val isNewArrival: Boolean,
) {
    /** The information itself, under the name the list code reads. */
    val information: Information get() = info
}

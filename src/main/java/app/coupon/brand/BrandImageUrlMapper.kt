/*
 * Maps a Brand resource to its image's small logo URL, or to null when the data or the image is
 * missing.
 */
package app.coupon.brand

import androidx.arch.core.util.Function
import app.state2.Resource
import jp.co.syvarel.model.api.Brand

object BrandImageUrlMapper : Function<Resource<Brand>, String?> {
    override fun apply(t: Resource<Brand>): String? {
        return t.data?.image?.smallLogoUrl
    }
}

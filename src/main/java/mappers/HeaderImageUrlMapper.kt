package mappers

import app.state2.Resource
import jp.co.syvarel.model.api.Brand

/**
 * The brand's background image for the store-less header; null while the brand is missing.
 */
class HeaderImageUrlMapper : (Resource<Brand>) -> String? {
    override fun invoke(resource: Resource<Brand>): String? = resource.data?.image?.backgroundImageUrl
}

package logo

import app.state2.Resource
import jp.co.syvarel.model.api.Brand

/**
 * The brand's logo for the store card; null while the brand or its logo is missing.
 */
class BrandLogoUrlMapper : (Resource<Brand>) -> String? {
    override fun invoke(resource: Resource<Brand>): String? = resource.data?.image?.smallLogoUrl
}

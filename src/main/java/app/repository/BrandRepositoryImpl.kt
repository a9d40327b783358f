/*
 * Stores brands locally through the data source and reads them back, translating the API Brand
 * into BrandEntity and back field by field. Nested colour and image data move between the API's
 * BrandColor and BrandImage and the stored ColorScheme and ImageUrls. insertBrands and
 * getAllBrands mirror each other, so a field added to one mapping must also be added to the other,
 * or it is lost on the round trip.
 */
package app.repository

import app.coupon.db.ContractDataSource
import app.coupon4.BrandEntity
import app.model.ColorScheme
import app.model.ImageUrls
import jp.co.syvarel.model.api.Brand
import jp.co.syvarel.model.api.BrandColor
import jp.co.syvarel.model.api.BrandImage

class BrandRepositoryImpl(
    val dao: ContractDataSource
) : BrandRepository {

    override suspend fun insertBrands(brands: List<Brand>) {
        // Clearing runs first, so the stored brands are replaced by the given list, not merged
        // with it.
        dao.deleteAll()
        val entities = brands.map { brand ->
            BrandEntity(
                id = brand.id,
                name = brand.name,
                code = brand.code,
                foodMenuUrl = brand.foodMenuUrl,
                order = brand.order,
                etc = brand.etc,
                color = ColorScheme(
                    mainColor = brand.color.mainColor,
                    gradientFromColor = brand.color.gradientFromColor,
                    gradientToColor = brand.color.gradientToColor
                ),
                image = ImageUrls(
                    smallLogoUrl = brand.image.smallLogoUrl,
                    backgroundImageUrl = brand.image.backgroundImageUrl
                ),
                tableOrderable = brand.tableOrderable,
                appTablePayment = brand.appTablePayment
            )
        }
        dao.insertAll(ArrayList(entities))
    }

    override suspend fun getAllBrands(): List<Brand> {
        val brandEntities = dao.getAll()
        // The result keeps the order in which getAll returns entities; the order field is only
        // copied, never used for sorting.
        return brandEntities.map { entity ->
            Brand(
                id = entity.id,
                name = entity.name,
                code = entity.code,
                foodMenuUrl = entity.foodMenuUrl,
                order = entity.order,
                etc = entity.etc,
                color = BrandColor(
                    mainColor = entity.color.mainColor,
                    gradientFromColor = entity.color.gradientFromColor,
                    gradientToColor = entity.color.gradientToColor
                ),
                image = BrandImage(
                    smallLogoUrl = entity.image.smallLogoUrl,
                    backgroundImageUrl = entity.image.backgroundImageUrl
                ),
                tableOrderable = entity.tableOrderable,
                appTablePayment = entity.appTablePayment
            )
        }
    }
}

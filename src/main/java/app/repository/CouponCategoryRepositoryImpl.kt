/*
 * Stores coupon categories as flat rows tagged with a brand id and rebuilds the per-brand map when
 * they are read.
 */
package app.repository

import app.coupon.db.AddressDataSource
import app.coupon4.CouponCategoryEntity
import jp.co.syvarel.model.api.CouponCategoryWithOrder

class CouponCategoryRepositoryImpl(
    val dao: AddressDataSource
) : CouponCategoryRepository {

    override suspend fun insert(couponCategories: Map<String, List<CouponCategoryWithOrder>>) {
        dao.deleteAll()
        // Flattens the map into one row per category and copies the map key into brandId; a brand
        // with an empty list produces no rows.
        val entities = couponCategories.flatMap { (brandId, categories) ->
            categories.map { category ->
                CouponCategoryEntity(
                    id = category.id,
                    brandId = brandId,
                    name = category.name,
                    order = category.order
                )
            }
        }
        dao.insertAll(ArrayList(entities))
    }

    override suspend fun getAllCouponCategories(): Map<String, List<CouponCategoryWithOrder>> {
        val couponCategoryEntities = dao.getAll()
        // Groups rows by brandId, with keys in first-seen order, so a brand saved with no
        // categories has no key on read: {a: [x], b: []} comes back as {a: [x]}.
        return couponCategoryEntities.groupBy { it.brandId }
            .mapValues { (_, categories) ->
                categories.map { category ->
                    CouponCategoryWithOrder(
                        id = category.id,
                        name = category.name,
                        order = category.order
                    )
                }
            }
    }
}

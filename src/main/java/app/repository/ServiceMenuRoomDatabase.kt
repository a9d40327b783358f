/*
 * Replaces the stored service menus with a new list through a token data source, mapping each
 * ServiceMenu field by field to a ServiceMenuEntity.
 */
package app.repository

import app.coupon.db.TokenDataSource
import app.coupon4.ServiceMenuEntity
import jp.co.syvarel.model.api.ServiceMenu

class ServiceMenuRoomDatabase(private val dao: TokenDataSource) : ServiceMenuSource {

    override suspend fun insertServiceMenus(menus: List<ServiceMenu>) {
        // Stored menus are replaced as a whole
        dao.deleteAll()
        // An empty list leaves no menus stored, because deleteAll has already run.
        val entities = menus.map { menu ->
            ServiceMenuEntity(
                id = menu.id,
                title = menu.title,
                url = menu.url,
                target = menu.target,
                order = menu.order,
                imageUrl = menu.imageUrl,
                displayCategory = menu.displayCategory
            )
        }
        // insertAll receives a new ArrayList built from the mapped entities.
        dao.insertAll(ArrayList(entities))
    }
}

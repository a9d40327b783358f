/*
 * Contract for storing a batch of areas and looking one up by id.
 */
package app.repository

import jp.co.syvarel.model.api.Area

interface AreaRepository {
    suspend fun insertAreas(areas: List<Area>)
    suspend fun getArea(id: String): Area?
}

/*
 * Declares the single write that stores a list of service menus.
 */
package app.repository

import jp.co.syvarel.model.api.ServiceMenu

interface ServiceMenuSource {
    suspend fun insertServiceMenus(menus: List<ServiceMenu>)
}

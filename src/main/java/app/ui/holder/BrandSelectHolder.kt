/*
 * Declares a BaseBrandHolder subclass built from a HolderService and HolderConfig, adding no
 * members.
 */
package app.ui.holder

import config.HolderConfig
import service.HolderService

class BrandSelectHolder(

    service: HolderService,

    config: HolderConfig
) : BaseBrandHolder() {
}

package jp.co.syvarel.infra.db.database

import app.coupon4.StoreEntity
import jp.co.syvarel.model.api.Address
import jp.co.syvarel.model.api.Location
import jp.co.syvarel.model.api.Store

/**
 * The store a stored row holds: the reverse of the mapping StoreRoomDatabase.insertStores writes.
 */
fun StoreEntity.toStore(): Store =
    Store(
        id = id,
        shopCd = shopCd,
        brandId = brandId,
        name = name,
        tel = tel,
        address = Address(
            address.zip,
            address.prefecture,
            address.locale,
            address.area,
            address.street,
            address.extended
        ),
        location = Location(location.latitude, location.longitude),
        areaId = areaId,
        amedasId = amedasId,
    )

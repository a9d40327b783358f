package jp.co.syvarel.app.gusto.entity.postcode

import java.io.Serializable

/**
 * [find-cities] の結果エンティティ
 */
class FindCitiesResult(
    val result: String,
    val data: List<City>?
) : Serializable

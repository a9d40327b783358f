package jp.co.syvarel.app.gusto.entity.postcode

import java.io.Serializable

/**
 * [find-city] の結果エンティティ
 */
class FindCityResult(
    val result: String,
    val data: List<City>?
) : Serializable

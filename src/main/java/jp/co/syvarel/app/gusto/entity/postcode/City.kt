package jp.co.syvarel.app.gusto.entity.postcode

import java.io.Serializable

/**
 * [find-cities]の結果データアイテムのエンティティ
 */
data class City(
    val cityKana: String,
    val koazaArea: Int,
    val changeReason: Int?,
    val code: String?,
    val multiArea: Int?,
    val prefecture: String,
    val prefectureKana: String,
    val prefectureCode: String,
    val city: String,
    val oldPostCode: String?,
    val seq: Int?,
    val chomeArea: Int?,
    val updateShow: Int?,
    val multiPostArea: Int?,
    val postCode: String?
) : Serializable

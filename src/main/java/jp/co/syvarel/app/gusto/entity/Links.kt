/*
 * Immutable, serializable bundle of fourteen link strings plus one string-to-string map, with
 * value equality and copy from the data class.
 */
package jp.co.syvarel.app.gusto.entity

import java.io.Serializable

/**
 * Every field is non-null, so each value must be supplied at construction, and serializing needs
 * the map implementation to be serializable too.
 */
data class Links(
    val app: String,
    val appMarket: String,
    val appIos: String,
    val faq: String,
    val appTerms: String,
    val roomService: String,
    val customerService: String,
    val otoCouponContactus: String,
    val komeTraceability: String,
    val tpointTerms: String,
    val customerTpoint: String,
    val shop: String,
    val takeoutContactus: String,
    val roomServiceContactus: String,
    val otherCoupons: Map<String, String>
) : Serializable

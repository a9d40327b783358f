/*
 * Immutable, serializable record of four strings; the data class supplies equals, hashCode and
 * copy.
 */
package jp.co.syvarel.app.gusto.entity

import java.io.Serializable

data class Endpoints(
    val api: String,
    val statics: String,
    val postcode: String,
    val assets: String
) : Serializable

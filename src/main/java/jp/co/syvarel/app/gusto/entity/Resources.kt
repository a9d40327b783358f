/*
 * Groups endpoints, links, login settings and two URL lists into one Serializable value.
 */
package jp.co.syvarel.app.gusto.entity

import java.io.Serializable

data class Resources(
  val endpoints: Endpoints,
  val links: Links,
  val login: LoginResource,
  val whitelist: List<String>,
  val externalUrls: List<String>
) : Serializable

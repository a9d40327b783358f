/*
 * Immutable, Serializable login settings; of its fields only popupIntervalSec may be null.
 */
package jp.co.syvarel.app.gusto.entity

import java.io.Serializable

data class LoginResource(
  val endpoint: String,
  val popupImage: String,
  val popupPeriodSec: Long,
  val signupUrls: List<String>,
  val popupIntervalSec: Long?
): Serializable

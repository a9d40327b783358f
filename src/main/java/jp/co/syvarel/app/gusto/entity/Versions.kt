/*
 * Pairs iOS and Android version settings in one Serializable value.
 */
package jp.co.syvarel.app.gusto.entity

import java.io.Serializable

data class Versions(
  val ios: OSVersions,
  val android: OSVersions
) : Serializable

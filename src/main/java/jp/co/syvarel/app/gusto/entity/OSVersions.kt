/*
 * Per-platform version gate: an enable flag, minimum version string and message.
 */
package jp.co.syvarel.app.gusto.entity

import java.io.Serializable

data class OSVersions(
  val enable: Boolean,
  val minimumVersion: String,
  val minimumMessage: String
) : Serializable

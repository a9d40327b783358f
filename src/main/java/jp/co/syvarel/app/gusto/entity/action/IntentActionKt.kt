/*
 * Gives TYPE and LINK constants a lowercase name fixed to the English locale.
 */
@file:JvmName("IntentActionKt")

package jp.co.syvarel.app.gusto.entity.action

import java.util.Locale

fun IntentAction.TYPE.lowerName(): String = name.toLowerCase(Locale.ENGLISH)

fun IntentAction.LINK.lowerName(): String = name.toLowerCase(Locale.ENGLISH)

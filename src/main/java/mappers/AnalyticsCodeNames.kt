package mappers

import app.util.CodeUtils
import app.util.ViewEnumUtils

/**
 * The analytics events keep their codes as Ints; these read the code tables in CodeUtils and
 * ViewEnumUtils.
 */
fun Int.eventName(): String = ViewEnumUtils.eventName(this)

val Int.lowerEventName: String get() = ViewEnumUtils.lowerEventName(this)

fun Int.screenClassName(): String = CodeUtils.screenClassName(this)

fun Int.paymentScreenName(): String = CodeUtils.paymentScreenName(this)

fun Int.linkStatusName(): String = CodeUtils.linkStatusName(this)

fun Int.toComparisonResult(): Int = CodeUtils.toComparisonResult(this)

fun Int.showTypeKey(): String = ViewEnumUtils.showTypeKey(this)

fun Int.showTypeName(): String = ViewEnumUtils.showTypeName(this)

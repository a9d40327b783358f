/*
 * String helpers for yen amounts, label wording and member numbers.
 */
@file:JvmName("StringFormatKt")

package app.util2

import java.text.NumberFormat
import java.util.Locale

/**
 * Uses Japanese digit grouping, so 1234567 gives 1,234,567.
 */
fun formatYen(value: Long): String = try {
    NumberFormat.getNumberInstance(Locale.JAPAN).format(value)
} catch (e: ArithmeticException) {
    ""
}

fun String.toRegisterLabel(isChange: () -> Boolean): String {
    return if (isChange.invoke()) this.replace("変更", "登録", false) else this
}

/**
 * Pads on the left with zeros or keeps the last five characters, then adds an eleven-character
 * prefix. For example, 42 becomes 0000000000100042 and 1234567 becomes 0000000000134567.
 */
fun String.padMemberNumber() : String {
    var number = this
    if (number.length < 5) {
        while (number.length < 5) {
            number = "0$number"
        }
    }
    else if (number.length > 5) {
        number = number.substring(startIndex = number.length - 5, endIndex = number.length)
    }
    return "00000000001$number"
}

package strings

/**
 * The first [maxLength] characters of [text], or all of it when shorter.
 */
fun limitLength(maxLength: Int, text: String): String =
    if (text.length <= maxLength) text else text.substring(0, maxLength)

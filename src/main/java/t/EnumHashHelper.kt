package t

/**
 * Small shared string helper of the generated JSON adapters (their toString()).
 */
object EnumHashHelper {

    /**
     * Builds [text] in a StringBuilder sized to [capacity]; [message] names the expression for the
     * null check of the result.
     */
    @JvmStatic
    fun c(capacity: Int, text: String, message: String): String {
        val result: String? = StringBuilder(capacity).append(text).toString()
        return checkNotNull(result) { message }
    }
}

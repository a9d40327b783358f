/*
 * Holds a TLoginUnlinkStatus with optional netId and memId strings.
 */
package linkresult

data class TLoginUnlink(
    val status: TLoginUnlinkStatus,
    val netId: String?,
    val memId: String?,
)

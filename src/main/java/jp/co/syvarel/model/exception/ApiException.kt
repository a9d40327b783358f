/*
 * IOException that carries a numeric code, a detail and a raw body, together with an overridden
 * message.
 */
package jp.co.syvarel.model.exception

import java.io.IOException

class ApiException(
    override val message: String?,
    val code: Int,
    val detail: String?,
    cause: Throwable?,
    val body: String?
) : IOException(cause)

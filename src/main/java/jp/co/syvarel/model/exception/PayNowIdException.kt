/*
 * IOException that keeps only the given message and has no cause.
 */
package jp.co.syvarel.model.exception

import java.io.IOException

class PayNowIdException(processId: String, status: String, message: String) : IOException(message, null)

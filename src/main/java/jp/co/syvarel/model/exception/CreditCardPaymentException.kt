/*
 * IOException built from a message, with an optional PayNowIdException as its cause.
 */
package jp.co.syvarel.model.exception

import java.io.IOException

class CreditCardPaymentException(
    status: String,
    resultCode: String,
    message: String?,
    cause: PayNowIdException?
) : IOException(message, cause)

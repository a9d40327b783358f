/*
 * An empty message gives "E1: bad"; otherwise the result is "Failed (E1: 'bad')".
 */
package jp.co.syvarel.model.exception

import java.io.IOException

class VeriTrans4gMdkException(code: String, detail: String, message: String, cause: Throwable?) :
    IOException(
        if (message.isEmpty()) "$code: $detail" else "$message ($code: '$detail')",
        cause
    )

/*
 * Exposes the stream's internal byte array directly, without copying.
 */
package app.filewalk

import java.io.ByteArrayOutputStream

class BufferAccessStream : ByteArrayOutputStream(8193) {
    val buffer: ByteArray
        get() = buf
}

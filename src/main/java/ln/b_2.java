/*
 * Reads one length-delimited message from a byte array stream. It decodes a varint length prefix,
 * caps the stream at that many bytes with a_4, and parses through the abstract a. It then calls
 * input.a(0) and finally requires the result to pass b's initialization check. An empty stream
 * yields null instead of an error.
 */
package ln;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

public abstract class b_2<MessageType extends n_2> implements p_2<MessageType> {
    /**
     * A null message or one whose a() returns true passes. Otherwise it throws
     * InvalidProtocolBufferException with the offending message attached in d; both branches build
     * the same exception.
     */
    public static void b(n_2 message) throws InvalidProtocolBufferException {
        if (message == null || message.a()) {
            return;
        }
        UninitializedMessageException uninitialized;
        if (message instanceof a_2) {
            uninitialized = new UninitializedMessageException();
        } else {
            uninitialized = new UninitializedMessageException();
        }
        InvalidProtocolBufferException exception = new InvalidProtocolBufferException(uninitialized.getMessage());
        exception.d = message;
        throw exception;
    }

    public final n_2 c(ByteArrayInputStream byteArrayInputStream, e_2 registry) throws InvalidProtocolBufferException {
        n_2 message;
        int size;
        // Reads the varint length prefix of the message
        try {
            // -1 here means the stream was already empty. size stays -1, so the method returns
            // null, and b accepts null.
            size = byteArrayInputStream.read();
            // A first byte with the high bit clear is the whole length, so 0x05 gives 5. Otherwise
            // its low 7 bits start the value.
            if (size != -1 && (size & 128) != 0) {
                size &= 127;
                int shift = 7;
                readLength:
                while (true) {
                    // Entered after five length bytes, since shift reaches 35. Up to five more
                    // bytes are consumed and ignored, and a varint still unterminated after ten
                    // bytes in total is rejected as malformed.
                    if (shift >= 32) {
                        // Bytes beyond 32 bits are read and dropped
                        for (; shift < 64; shift += 7) {
                            int next = byteArrayInputStream.read();
                            if (next == -1) {
                                // The stream ended in the middle of the varint, so this throws the
                                // exception built by InvalidProtocolBufferException.b().
                                throw InvalidProtocolBufferException.b();
                            }
                            if ((next & 128) == 0) {
                                break readLength;
                            }
                        }
                        throw new InvalidProtocolBufferException("CodedInputStream encountered a malformed varint.");
                    }
                    int next = byteArrayInputStream.read();
                    if (next == -1) {
                        throw InvalidProtocolBufferException.b();
                    }
                    // Each byte adds its low 7 bits above those already read. For example, bytes
                    // 0xAC then 0x02 give 44 plus 2 shifted left by 7, which is 300.
                    size |= (next & 127) << shift;
                    if ((next & 128) == 0) {
                        break;
                    }
                    shift += 7;
                }
            }
        } catch (IOException e) {
            // Stream errors are reported as InvalidProtocolBufferException, the only checked
            // exception the method declares.
            throw new InvalidProtocolBufferException(e.getMessage());
        }
        if (size == -1) {
            message = null;
        } else {
            // The cap keeps the parser inside this message, so bytes after it stay unread in the
            // underlying stream.
            a_2.a_3.a_4 limitedStream = new a_2.a_3.a_4(byteArrayInputStream, size);
            d_2 input = new d_2(limitedStream);
            message = (n_2) a(input, registry);
            try {
                // If this call throws, the partly parsed message is attached to the exception in d
                // before it is rethrown.
                input.a(0);
            } catch (InvalidProtocolBufferException e) {
                e.d = message;
                throw e;
            }
        }
        b(message);
        return message;
    }

    static {
        int value = e_2.b;
    }
}

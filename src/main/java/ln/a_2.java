/*
 * Provides an abstract base for messages and a nested builder base whose G method only delegates
 * to the abstract g_4, returning a builder of the concrete type. The nested a_4 wraps a byte array
 * stream and reports end of stream once a fixed byte budget is used up. That budget lets one
 * length-prefixed message be parsed without reading into the bytes that follow it.
 */
package ln;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;

public abstract class a_2 implements n_2 {

    public static abstract class a_3<BuilderType extends a_3> implements n_2.a_2 {

        // Lets at most d bytes of the wrapped stream be read
        public static final class a_4 extends FilterInputStream {
            /**
             * Bytes still allowed. Each successful read or skip lowers it by the amount actually
             * consumed.
             */
            public int d;

            public a_4(ByteArrayInputStream byteArrayInputStream, int size) {
                super(byteArrayInputStream);
                this.d = size;
            }

            @Override 
            public final int available() throws IOException {
                // Never reports more than the remaining budget, even when the wrapped stream holds
                // more.
                return Math.min(super.available(), this.d);
            }

            @Override 
            public final int read() throws IOException {
                // Once the budget is spent, this returns -1 as if the stream had ended, although
                // bytes may remain underneath.
                if (this.d <= 0) {
                    return -1;
                }
                int read = super.read();
                if (read >= 0) {
                    this.d--;
                }
                return read;
            }

            @Override 
            public final long skip(long n) throws IOException {
                // The skip is clamped to the budget so that skipping cannot step past the message
                // boundary.
                long skipped = super.skip(Math.min(n, this.d));
                if (skipped >= 0) {
                    this.d = (int) (((long) this.d) - skipped);
                }
                return skipped;
            }

            @Override 
            public final int read(byte[] buffer, int off, int len) throws IOException {
                // For example, with d at 5 and len at 8, only 5 bytes are requested and d drops to
                // 0, so the next call returns -1.
                int limit = this.d;
                if (limit <= 0) {
                    return -1;
                }
                int read = super.read(buffer, off, Math.min(len, limit));
                if (read >= 0) {
                    this.d -= read;
                }
                return read;
            }
        }

        @Override
        public n_2.a_2 G(d_2 input, e_2 registry) throws InvalidProtocolBufferException {
            return g_4(input, registry);
        }

        public abstract BuilderType g_4(d_2 input, e_2 registry) throws InvalidProtocolBufferException;
    }

}

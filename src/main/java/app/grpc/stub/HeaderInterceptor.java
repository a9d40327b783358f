/*
 * Wraps each call obtained in a: next.b(method, callOptions) gives the inner call, and
 * HeaderAttachingCall wraps it. When e runs on the wrapper with a listener and headers, the
 * headers first go through d with the extraHeaders fixed at construction. Only then does e forward
 * to the wrapped call. The inner class reads extraHeaders from its enclosing interceptor instance.
 */
package app.grpc.stub;

import androidx.annotation.NonNull;

import qf.e0_2;
import qf.e_2;
import qf.f0_2;
import qf.r_2;
import qf.s_2;

public final class HeaderInterceptor implements e_2 {

    @NonNull
    public final e0_2 extraHeaders;

    public HeaderInterceptor(@NonNull final e0_2 extraHeaders) {
        s_2.z(extraHeaders, "extraHeaders");
        this.extraHeaders = extraHeaders;
    }

    @NonNull
    @Override
    public final <ReqT, ResT> HeaderAttachingCall<ReqT, ResT> a(
            @NonNull final f0_2<ReqT, ResT> method,
            @NonNull final io.grpc.b_2 callOptions,
            @NonNull final qf.b_2 next
    ) {
        return new HeaderAttachingCall<>(next.b(method, callOptions));
    }

    public final class HeaderAttachingCall<ReqT, RespT> extends r_2.a_2<ReqT, RespT> {

        public HeaderAttachingCall(@NonNull qf.d_2<ReqT, RespT> method) {
            super(method);
        }

        @Override
        public final void e(
                @NonNull final qf.d_2.a_2<RespT> responseListener,
                @NonNull final e0_2 headers
        ) {
            // This step runs before forwarding, so the wrapped call receives the headers only
            // after d has been applied with extraHeaders.
            headers.d(HeaderInterceptor.this.extraHeaders);
            // forward the start to the wrapped call with the merged headers
            a.e(responseListener, headers);
        }
    }
}

/*
 * Relays a single-value result to a downstream observer and keeps the upstream handle in a
 * caller-supplied AtomicReference. onSubscribe passes that shared reference and the handle to
 * DisposableOps.replace, while success and error values go downstream unchanged.
 */
package app.evrirel;

import ag.BrandCouponViewModel;
import cg.DisposableHandle;
import fg.DisposableOps;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicSingleObserver<T> implements BrandCouponViewModel<T> {

    public final AtomicReference<DisposableHandle> upstream;

    public final BrandCouponViewModel<? super T> downstream;

    public AtomicSingleObserver(AtomicReference<DisposableHandle> upstream, BrandCouponViewModel<? super T> downstream) {
        this.upstream = upstream;
        this.downstream = downstream;
    }

    @Override
    public final void onSubscribe(DisposableHandle d) {
        DisposableOps.replace(upstream, d);
    }

    @Override
    public final void onError(Throwable e) {
        downstream.onError(e);
    }

    @Override
    public final void onSuccess(T t) {
        downstream.onSuccess(t);
    }
}

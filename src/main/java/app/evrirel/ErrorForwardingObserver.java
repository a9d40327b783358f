package app.evrirel;

import ag.AmedasSource;
import cg.DisposableHandle;
import fg.DisposableOps;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import tg.ErrorReporter;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A disposable container that reports onError wrapped in an {@link OnErrorNotImplementedException}
 * and marks itself disposed once a terminal event arrives.
 */
public final class ErrorForwardingObserver
        extends AtomicReference<DisposableHandle>
        implements AmedasSource, DisposableHandle {

    @Override
    public final void onSubscribe(DisposableHandle d) {
        DisposableOps.setOnce(this, d);
    }

    @Override
    public final void onError(Throwable e) {
        // Marked disposed before reporting, so the container reads as terminated even if reporting
        // throws.
        lazySet(DisposableOps.DISPOSED);
        ErrorReporter.reportError(new OnErrorNotImplementedException(e));
    }

    @Override
    public final void onComplete() {
        // Completion reports nothing. The held handle is overwritten by DISPOSED, not disposed
        // here.
        lazySet(DisposableOps.DISPOSED);
    }

    @Override
    public final void dispose() {
        DisposableOps.dispose(this);
    }
}

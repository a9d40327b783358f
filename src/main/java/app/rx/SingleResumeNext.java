/*
 * On error, passes the Throwable to the next function and subscribes the fallback Single it
 * returns in place of the source. ResumeNextObserver both observes the source and serves as the
 * Disposable handed downstream. It keeps the upstream Disposable in its own AtomicReference. The
 * fallback is subscribed through an AtomicSingleObserver built from this observer and the same
 * downstream, so results from either stage reach one observer.
 */
package app.rx;

import app.cursor.CursorQueries;
import app.disposables.DisposableHandle;
import app.disposal.DisposableReferences;
import app.exceptions.ExceptionChecks;
import app.functionhelpers.FunctionHelpers;
import functional.Mapper;
import app.evrirel.AtomicSingleObserver;
import app.reactive.Single;
import app.reactive.SingleObserver;
import app.reactive.SingleSource;

import io.reactivex.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Resumes the flow with the SingleSource returned by the next function if the current Single fails with a Throwable.
 * @param <T> the value type
 */
public final class SingleResumeNext<T> extends Single<T> {

    public final SingleSource<? extends T> source;

    public final Mapper<? super Throwable, ? extends SingleSource<? extends T>>
            nextFunction;

    public SingleResumeNext(
        SingleSource source,
        FunctionHelpers.ErrorMapper nextFunction
    ) {
        this.source = source;
        this.nextFunction = nextFunction;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        ResumeNextObserver<T> resumeNextObserver = new ResumeNextObserver<>(observer, nextFunction);
        source.subscribe(resumeNextObserver);
    }

    /**
     * Extends AtomicReference to hold the upstream Disposable without a separate field, and that
     * reference is what dispose acts on.
     */
    public static final class ResumeNextObserver<T> extends AtomicReference<DisposableHandle>
            implements SingleObserver<T>, DisposableHandle {

        public final SingleObserver<? super T> actual;

        public final Mapper<? super Throwable, ? extends SingleSource<? extends T>>
                nextFunction;

        public ResumeNextObserver(
            SingleObserver<? super T> actual,
            Mapper<? super Throwable, ? extends SingleSource<? extends T>> nextFunction
        ) {
            this.actual = actual;
            this.nextFunction = nextFunction;
        }

        @Override
        public void onSuccess(T t) {
            // A success from the original source is forwarded directly; the next function is
            // consulted only on error.
            actual.onSuccess(t);
        }

        @Override
        public void onError(Throwable e) {
            SingleSource<? extends T> source;

            try {
                source = nextFunction.apply(e);
                // The null check sits inside the try, so any exception it raises is reported
                // through the catch below just like a throwing function.
                CursorQueries.requireNonNull(source, "The nextFunction returned a null SingleSource.");
            } catch (Throwable ex) {
                ExceptionChecks.throwIfFatal(ex);
                // The downstream receives both the source's error and the function's failure, and
                // no fallback is subscribed.
                actual.onError(new CompositeException(e, ex));
                return;
            }

            // The fallback's results go to the same downstream through an AtomicSingleObserver,
            // which is given this observer as well.
            source.subscribe(new AtomicSingleObserver<>(this, actual));
        }

        @Override
        public void onSubscribe(DisposableHandle d) {
            // Only when setOnce returns true does actual.onSubscribe run, and it receives this
            // wrapper rather than the raw Disposable, so downstream dispose calls go through this
            // reference.
            if (DisposableReferences.setOnce(this, d)) {
                actual.onSubscribe(this);
            }
        }

        @Override
        public void dispose() {
            // Disposes whatever Disposable the reference holds at that moment.
            DisposableReferences.dispose(this);
        }
    }
}

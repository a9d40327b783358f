/*
 * Wraps a source Single so that an error callback runs before the error reaches the downstream
 * observer. subscribeActual wraps each observer in its own DoOnErrorObserver and subscribes that
 * wrapper to the source. Subscription and success signals pass straight through. If the callback
 * throws, the downstream receives a CompositeException holding both the original error and the
 * callback's exception.
 */
package app.rx;

import app.disposables.DisposableHandle;
import app.errorhandling.ErrorConsumer;
import app.exceptions.ExceptionChecks;
import functional.ObjectConsumer;
import app.operators.UpstreamSingle;
import app.reactive.Single;
import app.reactive.SingleObserver;
import app.reactive.SingleSource;

import io.reactivex.exceptions.CompositeException;

/**
 * Calls a consumer if the source Single calls onError.
 *
 * @param <T> the value type
 */
public final class SingleDoOnError<T> extends Single<T> {

    public final SingleSource<T> source;

    public final ObjectConsumer<? super Throwable> onError;

    /**
     * Accepts the narrower UpstreamSingle and ErrorConsumer types and stores them under the wider
     * field types.
     */
    public SingleDoOnError(UpstreamSingle source, ErrorConsumer onError) {
        this.source = source;
        this.onError = onError;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        DoOnErrorObserver doOnErrorObserver = new DoOnErrorObserver(observer);
        source.subscribe(doOnErrorObserver);
    }

    /**
     * A non-static inner class, so it reads the enclosing onError consumer; one instance is
     * created per subscription.
     */
    public final class DoOnErrorObserver implements SingleObserver<T> {

        public final SingleObserver<? super T> observer;

        public DoOnErrorObserver(SingleObserver<? super T> downstream) {
            this.observer = downstream;
        }

        @Override
        public void onSubscribe(DisposableHandle d) {
            observer.onSubscribe(d);
        }

        @Override
        public void onSuccess(T value) {
            observer.onSuccess(value);
        }

        @Override
        public void onError(Throwable throwable) {
            try {
                // The callback runs before forwarding, so it sees the error before the downstream
                // does.
                onError.accept(throwable);
            } catch (Throwable ex) {
                // ExceptionChecks.throwIfFatal is consulted first; if it returns, the callback's
                // exception is combined with the original one.
                ExceptionChecks.throwIfFatal(ex);
                throwable = new CompositeException(throwable, ex);
            }
            // Reached after the callback returns or after its exception has been combined, so the
            // downstream receives a single onError.
            observer.onError(throwable);
        }
    }
}

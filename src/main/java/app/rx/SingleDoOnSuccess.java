/*
 * Wraps a source Single so that a consumer sees each success value before it is forwarded
 * downstream. Each subscription gets its own DoOnSuccessObserver, which is subscribed to the
 * source. Subscribe and error signals pass through untouched. If the consumer throws, the value is
 * dropped and the downstream receives that exception through onError instead of onSuccess.
 */
package app.rx;

import app.disposables.DisposableHandle;
import app.exceptions.ExceptionChecks;
import functional.ObjectConsumer;
import app.reactive.Single;
import app.reactive.SingleObserver;
import app.reactive.SingleSource;

public final class SingleDoOnSuccess<T> extends Single<T> {

    public final SingleSource<T> source;

    public final ObjectConsumer<? super T> onSuccess;

    public SingleDoOnSuccess(SingleSource<T> source, ObjectConsumer<? super T> onSuccess) {
        this.source = source;
        this.onSuccess = onSuccess;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        DoOnSuccessObserver doOnSuccessObserver = new DoOnSuccessObserver(observer);
        source.subscribe(doOnSuccessObserver);
    }

    public final class DoOnSuccessObserver implements SingleObserver<T> {

        public final SingleObserver<? super T> observer;

        public DoOnSuccessObserver(SingleObserver<? super T> downstream) {
            this.observer = downstream;
        }

        @Override
        public void onSubscribe(DisposableHandle d) {
            observer.onSubscribe(d);
        }

        @Override
        public void onError(Throwable throwable) {
            observer.onError(throwable);
        }

        @Override
        public void onSuccess(T value) {
            // The labelled block lets the catch skip forwarding the value with break, so onError
            // and onSuccess are never both sent.
            inner:
            {
                try {
                    onSuccess.accept(value);
                } catch (Throwable ex) {
                    ExceptionChecks.throwIfFatal(ex);
                    // Only the consumer's exception is sent, because no original error exists to
                    // combine it with.
                    observer.onError(ex);
                    break inner;
                }
                observer.onSuccess(value);
            }
        }
    }
}

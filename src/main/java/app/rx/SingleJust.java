/*
 * Emits one fixed value to each subscriber: it hands over a no-op disposable, then calls onSuccess
 * at once on the subscribing thread.
 */
package app.rx;

import app.disposal.NoOpDisposable;
import app.reactive.Single;
import app.reactive.SingleObserver;

public final class SingleJust<T> extends Single<T> {
    public final T value;

    public SingleJust(Boolean value) {
        this.value = (T) value;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        observer.onSubscribe(NoOpDisposable.INSTANCE);
        observer.onSuccess(value);
    }
}

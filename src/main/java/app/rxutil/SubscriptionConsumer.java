/*
 * Keeps the last accepted item, cast to Disposable, in subscription; a non-Disposable item throws
 * ClassCastException.
 */
package app.rxutil;

public final class SubscriptionConsumer implements io.reactivex.functions.Consumer {

    public io.reactivex.disposables.Disposable subscription;

	@Override
	public final void accept(Object item) {
		subscription = (io.reactivex.disposables.Disposable) item;
	}
}

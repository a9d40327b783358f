package app.rxutil;

public final class SubscriptionConsumer implements eg.b_2 {

    public cg.b_2 subscription;

	@Override
	public final void accept(Object item) {
		// Unchecked cast; an item of another type throws ClassCastException. Only the latest item
		// is kept.
		subscription = (cg.b_2) item;
	}
}

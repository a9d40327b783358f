package app.evrirel;

import queue.QueueTaskBase;

/**
 * Abstract base class for plain {@link QueueTaskBase} that doesn't support an {@link QueueTaskBase#offer(Object)}.
 *
 * @param <T> the value type
 */
public abstract class UnsupportedOfferQueue<T> implements QueueTaskBase<T> {

    /**
     * Always throws UnsupportedOperationException; nothing can be added through offer.
     */
    @Override
    public final boolean offer(T value) {
        throw new UnsupportedOperationException("Should not be called");
    }

}

package app.evrirel;

import java.util.concurrent.atomic.AtomicInteger;

import queue.QueueTaskBase;

/**
 * Abstract base class for queues that have to live up to a contract that
 * demands an {@link AtomicInteger}-like state machine with the {@link QueueTaskBase} interface
 * that doesn't support {@link QueueTaskBase#offer(Object)}.
 *
 * @param <T> the value type
 */
public abstract class BaseFuseQueue<T>
        extends AtomicInteger
        implements QueueTaskBase<T> {

    /**
     * Values never arrive through offer; every call throws UnsupportedOperationException.
     */
    @Override
    public final boolean offer(T value) {
        throw new UnsupportedOperationException("Should not be called");
    }

}

/*
 * Minimal queue contract: clear, emptiness check, offer, and throwing poll.
 */
package queue;

public interface BaseQueue<T> {
    void clear();
    boolean isEmpty();
    boolean offer(final T item);
    T poll() throws Exception;
}

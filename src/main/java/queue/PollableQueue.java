/*
 * Narrows BaseQueue's poll so it declares no checked exception.
 */
package queue;

public interface PollableQueue<T> extends BaseQueue<T> {
    @Override
    T poll();
}

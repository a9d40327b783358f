/*
 * Adds index-based removal, returning an int, to BaseQueue.
 */
package queue;

public interface IndexedQueue<T> extends BaseQueue<T> {
    int removeAt(final int index);
}

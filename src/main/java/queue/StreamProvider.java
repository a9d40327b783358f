/*
 * Supplies a Stream of T to callers through getStream.
 */
package queue;

import reactive.Stream;

public interface StreamProvider<T> {
    Stream<T> getStream();
}

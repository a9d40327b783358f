/*
 * Combines index-removable queue operations with the Drainable contract.
 */
package queue;

import streams.Drainable;

public interface Queue<T> extends IndexedQueue<T>, Drainable {}

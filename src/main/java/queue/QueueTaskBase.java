/*
 * Combines index-removable queue operations with the DisposableHandle contract.
 */
package queue;

import disposables.DisposableHandle;

public interface QueueTaskBase<T> extends IndexedQueue<T>, DisposableHandle {}

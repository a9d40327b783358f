/*
 * Narrows Callable so that call() declares no checked exception.
 */
package queue;

import java.util.concurrent.Callable;

public interface CallableQueue<T> extends Callable<T> {
    @Override
    T call();
}

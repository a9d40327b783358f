/*
 * Joins Predicate with an accept method testing one item.
 */
package queue;

import reactive.Predicate;

public interface PredicateQueue<T> extends Predicate<T> {
    boolean accept(final T item);
}

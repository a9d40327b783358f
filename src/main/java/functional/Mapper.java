/*
 * Maps one value of type T to a result of type R, usable as a lambda.
 */
package functional;

public interface Mapper<T, R> {
    R apply(T t);
}

/*
 * Declares a callback that runs a block and returns its result.
 */
package app.scope;

public interface Scope {
    interface Block<T> {
        T execute();
    }

    <T> T run(Block<T> block);
}

/*
 * Declares a no-argument Action callback with an empty nested Tag marker.
 */
package data.options;

public interface Action{
    void execute();

    interface Tag {
    }
}

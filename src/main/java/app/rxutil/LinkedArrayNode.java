/*
 * Holds a fixed five-slot array, with current starting as that same array.
 */
package app.rxutil;

public final class LinkedArrayNode<T> {

    public final Object[] items;
    public int size;

    public Object[] current;

    public LinkedArrayNode() {
        this.items = new Object[5];
        current = items;
    }
}

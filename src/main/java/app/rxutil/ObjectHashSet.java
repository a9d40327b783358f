/*
 * Open-addressing hash set with linear probing over a power-of-two table. add hashes with mix,
 * masks to a slot and walks forward past taken slots, ignoring an element equal to one already
 * present. Once size reaches three quarters of capacity, it doubles the table and reinserts every
 * element. shiftKeysDown removes the element at a given slot by pulling later entries of its probe
 * run back.
 */
package app.rxutil;

public final class ObjectHashSet<T> {
    public T[] table;

    public int mask;

    public int size;

    public int threshold;

    @SuppressWarnings("unchecked")
    public ObjectHashSet() {
        final int minCap = 15;
        // numberOfLeadingZeros(15) is 28, so cap is 1 << 4 = 16, mask is 15 and threshold is 12.
        int cap = 1 << (32 - Integer.numberOfLeadingZeros(minCap));
        mask = cap - 1;
        threshold = (int)((float)cap * 0.75f);
        table = (T[])new Object[cap];
    }

    public final void add(Object o) {
        T[] tab = table;
        int m = mask;
        int pos = mix(o.hashCode()) & m;
        T curr = tab[pos];
        if (curr != null) {
            if (curr.equals(o)) {
                return;
            }
            for (;;) {
                pos = (pos + 1) & m;
                curr = tab[pos];
                if (curr == null) {
                    break;
                }
                if (curr.equals(o)) {
                    return;
                }
            }
        }
        tab[pos] = (T) o;
        int size = ++this.size;
        // Example: the 12th distinct add reaches threshold 12, so the table grows to 32 with
        // threshold 24.
        if (size >= threshold) {
            T[] oldTable = table;
            int len = oldTable.length;
            int newCap = len << 1;
            m = newCap - 1;
            @SuppressWarnings("unchecked")
            T[] newTable = (T[])new Object[newCap];
            // Walks the old table downward, skipping empty slots, until all size elements are
            // reinserted.
            for (int j = size; j-- != 0;) {
                while (oldTable[--len] == null) ;
                int pos2 = mix(oldTable[len].hashCode()) & m;
                if (newTable[pos2] != null) {
                    while (newTable[pos2 = (pos2 + 1) & m] != null) ;
                }
                newTable[pos2] = oldTable[len];
            }
            mask = m;
            threshold = (int)((float)newCap * 0.75f);
            table = newTable;
        }
    }

    public final void shiftKeysDown(int pos, int m, Object[] tab) {
        --size;
        for (;;) {
            int last = pos;
            pos = (pos + 1) & m;
            Object next;
            for (;;) {
                if ((next = tab[pos]) == null) {
                    tab[last] = null;
                    return;
                }
                int slot = mix(next.hashCode()) & m;
                // True when next's home slot lies outside the cyclic range (last, pos]. Moving it
                // into the gap at last then keeps it reachable from its home slot.
                if (last <= pos ? last >= slot || slot > pos : last >= slot && slot > pos) {
                    break;
                }
                pos = (pos + 1) & m;
            }
            tab[last] = next;
        }
    }

    // spreads the hash bits before masking
    static int mix(int x) {
        int h = x * -1640531527;
        return h ^ h >>> 16;
    }
}

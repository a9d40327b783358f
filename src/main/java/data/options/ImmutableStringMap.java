/*
 * Wraps a string-to-string map whose equality, hash and text form all delegate to that map. EMPTY
 * is built once from a Builder's empty HashMap wrapped unmodifiable, and the builder's map is then
 * nulled to mark the builder as used.
 */
package data.options;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ImmutableStringMap {
    public final Map<String, String> entries;
    public ImmutableStringMap(Map<String, String> entries) {
        // Stores the given reference as is; callers needing immutability pass an unmodifiable map.
        this.entries = entries;
    }

    // Not meant to be called.
    public ImmutableStringMap() {
        // throw null raises a NullPointerException, so this constructor never completes.
        throw null;
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false.
        if (!(obj instanceof ImmutableStringMap)) return false;
        ImmutableStringMap other = (ImmutableStringMap)obj;
        return this.entries.equals(other.entries);
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }

    public static final class Builder {
        public HashMap<String, String> map = new HashMap<>();
    }

    @Override
    public String toString() {
        return entries.toString();
    }

    public static final ImmutableStringMap EMPTY;
    static {
        ImmutableStringMap.Builder emptyBuilder = new ImmutableStringMap.Builder();
        HashMap<String, String> map = emptyBuilder.map;
        if (map == null) {
            throw new IllegalStateException("cannot call build() twice");
        }
        ImmutableStringMap built = new ImmutableStringMap(Collections.unmodifiableMap(map));
        // Nulling the map makes the check above throw if this builder were built again.
        emptyBuilder.map = null;
        EMPTY = built;
    }
}

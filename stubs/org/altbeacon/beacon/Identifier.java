// Stand-in for org.altbeacon:android-beacon-library (Identifier), which is not served here: one
// beacon identifier (UUID, major or minor) kept as the text it was parsed from.
package org.altbeacon.beacon;

public class Identifier {

    private final String value;

    private Identifier(String value) {
        this.value = value;
    }

    public static Identifier parse(String stringValue) {
        if (stringValue == null) {
            throw new NullPointerException("Identifiers cannot be constructed from null pointers");
        }
        return new Identifier(stringValue);
    }

    @Override
    public String toString() {
        return value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Identifier && value.equals(((Identifier) other).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}

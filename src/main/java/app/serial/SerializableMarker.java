/*
 * Empty final class implementing Serializable; it has no fields or methods.
 */
package app.serial;

import java.io.Serializable;

public final class SerializableMarker implements Serializable {}

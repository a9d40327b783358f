/*
 * An AtomicReference of Throwable with nothing added, so it can be passed to ErrorUtil's helpers.
 */
package app.rxutil;

import java.util.concurrent.atomic.AtomicReference;

public final class TerminalErrorRef extends AtomicReference<Throwable>
{
}

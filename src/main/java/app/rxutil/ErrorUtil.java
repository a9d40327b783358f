/*
 * Collects errors into a shared AtomicReference until it is closed. addThrowable stores the first
 * error alone and combines later ones into CompositeException(current, new). terminate swaps in
 * the TERMINATED marker and returns what was stored, after which addThrowable returns false.
 * wrapOrThrow rethrows an Error, returns a RuntimeException unchanged and wraps anything else.
 */
package app.rxutil;

import io.reactivex.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

public final class ErrorUtil {

    // marks a reference that accepts no further errors
    public static final NoMoreExceptions TERMINATED = new NoMoreExceptions();

    public static <T> boolean addThrowable(AtomicReference<Throwable> field, Throwable exception) {
		for (;;) {
			final Throwable current = field.get();
			if (current == TERMINATED) {
				return false;
			}
			
			Throwable update;
			if (current == null) {
				update = exception;
			} else {
				update = new CompositeException(current, exception);
			}

			// If another thread changed the field first, the loop rereads it and rebuilds the
			// update, so a concurrently added error is not overwritten.
			if (field.compareAndSet(current, update)) {
				return true;
			}
		}
	}
    
    public static <T> Throwable terminate(AtomicReference<Throwable> field) {
        Throwable current = field.get();
        // A second terminate returns the TERMINATED marker itself rather than a real error.
        if (current != TERMINATED) {
            return field.getAndSet(TERMINATED);
        }
        return current;
    }

    public static RuntimeException wrapOrThrow(Throwable error) {
        if (error instanceof Error) {
            throw (Error)error;
        }
        if (error instanceof RuntimeException) {
            return (RuntimeException)error;
        }
        return new RuntimeException(error);
    }
    
    public static final class NoMoreExceptions extends Throwable {
        public NoMoreExceptions() {
            super("No further exceptions");
        }
        
        // no stack trace is captured for the shared marker
        @Override
        public final Throwable fillInStackTrace() {
            return this;
        }
    }
    
}

package app.tzdata;

import java.util.concurrent.atomic.AtomicBoolean;

/** Holds a shared flag for the time-zone data. */
public final class LoadState {
    /**
     * Starts false; atomic, so every thread reads and updates one shared value.
     */
    public static final AtomicBoolean loaded = new AtomicBoolean();
}

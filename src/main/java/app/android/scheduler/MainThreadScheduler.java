package app.android.scheduler;

import ag.o_2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

import app.rxutil.e_2;

/**
 * Android-specific scheduler implementations mapped to the main thread.
 */
public final class MainThreadScheduler {
    /** A Scheduler tied to the Main Thread Looper. */
    public static final o_2 mainScheduler;

    static {
        Callable<o_2> callable = new Callable<o_2>() {
            @Override
            public o_2 call() {
                // Reading this field initializes the holder class, which creates the main-thread
                // Handler.
                return MainHandlerHolder.mainHandlerScheduler;
            }
        };

        o_2 scheduler;
        try {
            scheduler = callable.call();
            // Rejecting null here means mainScheduler is never null once the class initializes.
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable ex) {
            // Any failure is rethrown, so this class fails to initialize.
            throw e_2.c(ex);
        }
        mainScheduler = scheduler;
    }

    /**
     * Holder class for thread-safe lazy-loading of a Handler-based Scheduler for the main thread.
     */
    public static final class MainHandlerHolder {
        /**
         * Bound to the main Looper, so tasks run on the main thread whatever thread schedules
         * them.
         */
        public static final HandlerScheduler mainHandlerScheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()));
    }
}

/*
 * Runs Runnables on the thread of a given Android Handler, either posted directly or through
 * workers that can cancel everything they have queued at once. c posts a task straight away, a
 * creates a HandlerWorker that shares the same handler, and each queued task is wrapped in a
 * ScheduledRunnable that can remove itself from the queue and keeps a task's Throwable from
 * escaping into the handler's looper.
 */
package app.android.scheduler;

import ag.o_2;

import android.os.Handler;
import android.os.Message;

import fg.c_2;

import java.util.concurrent.TimeUnit;

/**
 * A Scheduler backed by an Android Handler.
 */
public final class HandlerScheduler extends o_2 {
    public final Handler handler;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public cg.b_2 c(Runnable run, TimeUnit unit) {
        if (run == null) throw new NullPointerException("run == null");
        if (unit == null) throw new NullPointerException("unit == null");

        ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);
        // unit.toMillis(0) is 0 for any unit, so the task is queued with no delay and runs on the
        // handler's next pass.
        handler.postDelayed(scheduled, unit.toMillis(0));
        return scheduled;
    }

    @Override
    public o_2.b_2 a() {
        return new HandlerWorker(handler);
    }

    public static final class HandlerWorker extends o_2.b_2 {
        public final Handler handler;
        /**
         * Volatile, so a dispose() on one thread is seen by a scheduling call on another thread,
         * which the re-check after sending relies on.
         */
        public volatile boolean disposed;

        public HandlerWorker(Handler handler) {
            this.handler = handler;
        }

        @Override
        public cg.b_2 a(Runnable run, TimeUnit unit) {
            if (run == null) throw new NullPointerException("run == null");
            if (unit == null) throw new NullPointerException("unit == null");

            if (disposed) {
                return c_2.INSTANCE;
            }

            ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

            // Message.obtain with a Runnable makes that Runnable the message's callback, so the
            // handler runs scheduled when the message is delivered.
            Message message = Message.obtain(handler, scheduled);
            message.obj = this; // Used as token for batch disposal of this worker's runnables.
            handler.sendMessageDelayed(message, unit.toMillis(0));

            // Re-check disposed state for removing in case we were racing a call to dispose().
            if (disposed) {
                handler.removeCallbacks(scheduled);
                return c_2.INSTANCE;
            }

            return scheduled;
        }

        @Override public void dispose() {
            disposed = true;

            // Use the token to remove all our messages from the handler.
            handler.removeCallbacksAndMessages(this);
        }


    }

    public static final class ScheduledRunnable implements Runnable, cg.b_2 {
        public final Handler handler;
        public final Runnable task;

        public ScheduledRunnable(Handler handler, Runnable task) {
            this.handler = handler;
            this.task = task;
        }

        @Override
        public void dispose() {
            // Removes the pending post if it has not run yet, and has no effect once it has run.
            handler.removeCallbacks(this);
        }

        @Override
        public void run() {
            try {
                task.run();
            } catch (Throwable e) {
                // Any Throwable, Errors included, is passed to tg.a_2.b instead of unwinding the
                // handler's message loop.
                tg.a_2.b(e);
            }
        }
    }
}

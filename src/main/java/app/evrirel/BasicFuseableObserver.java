package app.evrirel;

import ag.DeepLinkConfig;
import cg.DisposableHandle;
import fg.DisposableOps;
import queue.QueueTaskBase;
import tg.ErrorReporter;

/**
 * An abstract fuseable Observer implementation that has the downstream {@code Observer} and the
 * upstream {@code QueueDisposable} as fields and handles the other
 * onXXX methods by default (crashing for {@code offer}).
 *
 * @param <T> the upstream value type
 * @param <R> the downstream value type
 */
public abstract class BasicFuseableObserver<T, R> implements DeepLinkConfig<T>, QueueTaskBase<R> {

    /**
     * The downstream subscriber.
     */
    public final DeepLinkConfig<? super R> downstream;

    /**
     * The upstream QueueDisposable.
     */
    public QueueTaskBase<T> queue;

    /** Flag indicating no further onXXX method should be called. */
    public boolean done;

    /** The fusion mode established with the upstream. */
    public int sourceMode;

    public BasicFuseableObserver(DeepLinkConfig<? super R> downstream) {
        this.downstream = downstream;
    }

    public DisposableHandle upstream;

    @Override
    public final void onSubscribe(DisposableHandle d) {
        // Everything below runs only when DisposableOps.validate accepts the current and new
        // handle, so upstream and queue are set only on an accepted call.
        if (DisposableOps.validate(this.upstream, d)) {
            this.upstream = d;
            // The queue is kept only when upstream also implements QueueTaskBase; otherwise queue
            // stays null and requestFusion returns 0.
            if (d instanceof QueueTaskBase) {
                @SuppressWarnings("unchecked")
                QueueTaskBase<T> qs = (QueueTaskBase<T>) d;
                this.queue = qs;
            }

            // Downstream gets this wrapper rather than d, after queue is set, so a requestFusion
            // call made from inside onSubscribe already sees the queue.
            downstream.onSubscribe(this);
        }
    }

    @Override
    public final void onError(Throwable t) {
        // A second error goes to ErrorReporter instead, so downstream sees at most one terminal
        // event.
        if (done) {
            ErrorReporter.reportError(t);
            return;
        }
        done = true;
        downstream.onError(t);
    }

    @Override
    public final void onComplete() {
        // A repeated completion is dropped silently.
        if (done) {
            return;
        }
        done = true;
        downstream.onComplete();
    }


    /**
     * Passes the requested mode on to the upstream queue unless bit 4 is set,
     * remembering any non-zero mode the upstream agreed to.
     */
    public final int requestFusion(int mode) {
        QueueTaskBase<T> qs = queue;
        if (qs != null && (mode & 4) == 0) {
            int m = qs.removeAt(mode);
            // A refused request (0) keeps any earlier sourceMode.
            if (m != 0) {
                sourceMode = m;
            }
            return m;
        }
        return 0;
    }

    @Override
    public final boolean offer(R value) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final void dispose() {
        // Requires an accepted onSubscribe first; upstream is null until then.
        upstream.dispose();
    }

    @Override
    public final boolean isEmpty() {
        // Only valid when upstream supplied a queue; queue is null otherwise.
        return queue.isEmpty();
    }

    @Override
    public final void clear() {
        queue.clear();
    }

}

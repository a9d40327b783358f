/*
 * Wraps an observer so that a SingleLiveEvent value is forwarded only when the event's pending
 * flag is set; the atomic swap lets just one wrapper consume each pending value.
 */
package util2;

import androidx.lifecycle.Observer;

import app.util2.SingleLiveEvent;

public final class PendingObserver implements Observer {
    public final SingleLiveEvent event;
    public final Observer observer;

    public PendingObserver(SingleLiveEvent event, Observer observer) {
        this.event = event;
        this.observer = observer;
    }

    @Override
    public final void onChanged(Object value) {
        // deliver only while a value is pending, consuming the flag
        if (this.event.pending.compareAndSet(true, false)) {
            this.observer.onChanged(value);
        }

    }
}

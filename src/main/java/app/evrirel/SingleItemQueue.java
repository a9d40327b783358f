package app.evrirel;

import ag.DeepLinkConfig;

/**
 * A single-slot queue that manages a single value along with its fusion state.
 *
 * <p>States: 8 fused and empty, 16 value ready, 32 value consumed or cleared.</p>
 * @param <T> the value type
 */
public class SingleItemQueue<T> extends BaseFuseQueue<T> {


    public final DeepLinkConfig<? super T> downstream;

    public T value;

    /**
     * Creates a single item queue that works in conjunction with a downstream {@code Observer}.
     * @param observer the downstream observer
     */
    public SingleItemQueue(DeepLinkConfig<? super T> observer) {
        this.downstream = observer;
    }

    @Override
    public final int removeAt(int requestedMode) {
        // only fusion mode 2 is accepted
        int modeTwoRequested = requestedMode & 2;
        // Any request with bit 2 set is granted as mode 2 and resets state to 8. Every other
        // request gets 0, and state is left as it is.
        if (modeTwoRequested != 0) {
            lazySet(8);
            return 2;
        }
        return 0;
    }

    @Override
    public final boolean isEmpty() {
        // Only state 16 counts as non-empty; 8, 32 and the initial 0 all read as empty.
        return get() != 16;
    }

    @Override
    public final T poll() {
        // The value is handed out once. Moving to 32 makes a second poll return null.
        if (get() == 16) {
            T v = this.value;
            value = null;
            lazySet(32);
            return v;
        }
        return null;
    }

    @Override
    public final void clear() {
        lazySet(32);
        value = null;
    }

}

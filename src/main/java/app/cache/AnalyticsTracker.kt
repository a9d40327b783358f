package app.cache

/**
 * Entry point for event tracking. Tracking is disabled: no event is recorded.
 */
object AnalyticsTracker {

    interface TrackerBackend {
    }

    private var tracker: TrackerBackend? = null

    /**
     * Returns current tracker.
     * When current tracker is not set, create and set default tracker.
     */
    private fun getTracker(): TrackerBackend =
        tracker ?: synchronized(AnalyticsTracker::class.java) {
            // The null check is outside the lock and is not repeated inside it, so two threads can
            // each build a tracker; the later assignment wins.
            val newTracker = object : TrackerBackend {

            }

            tracker = newTracker
            return@synchronized newTracker
        }

    /**
     * Indicates whether current tracker is enabled; the default tracker never is.
     * When current tracker is null, create a default tracker.
     */
    fun isEnabled(): Boolean {
        getTracker()
        // Always false, whatever tracker has been set.
        return false
    }

    /**
     * Ensures a tracker exists; the event itself is not recorded.
     */
    fun track(eventName: String) {
        getTracker()
    }

    /**
     * Only makes sure a tracker exists; nothing is sent.
     */
    fun flush() {
        getTracker()
    }
}

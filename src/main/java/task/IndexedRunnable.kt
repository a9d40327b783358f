package task

/** A placeholder task that does nothing; [index] only tells placeholders apart. */
class IndexedRunnable(val index: Int) : Runnable {
    override fun run() {
    }
}

package home

/**
 * Called by the app's lifecycle observer (through ViewModelHolder) each time the app starts again,
 * i.e. comes back from the background; the home tab sets it while it is started.
 */
fun interface AppStateListener {
    fun start()
}

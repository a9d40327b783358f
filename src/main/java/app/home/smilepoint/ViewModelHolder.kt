package app.home.smilepoint

/**
 * Holds a nullable SmilePointViewModel, which stays null until a caller assigns one.
 */
class ViewModelHolder {
    var viewModel: SmilePointViewModel? = null

    /** The home tab's listener for a return from the background, held as [viewModel]. */
    var onAppComebackFromBackground: SmilePointViewModel?
        get() = viewModel
        set(value) { viewModel = value }
}

/** What the holder starts when the app comes back to the foreground (the home tab's point refresh). */
typealias SmilePointViewModel = home.AppStateListener

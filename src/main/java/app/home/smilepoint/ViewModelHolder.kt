package app.home.smilepoint

/**
 * Holds a nullable SmilePointViewModel, which stays null until a caller assigns one.
 */
internal class ViewModelHolder {
    var viewModel: SmilePointViewModel? = null
}

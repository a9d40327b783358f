package app.home.section

/**
 * The brand tab selected on the home screen, shared by the home view model and its screen for the
 * app's lifetime; null while no brand has been selected.
 */
class BrandSelection private constructor() {

    var activeBrandId: String? = null

    companion object {
        val instance = BrandSelection()
    }
}

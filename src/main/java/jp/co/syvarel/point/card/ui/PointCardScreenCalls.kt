package jp.co.syvarel.point.card.ui

import app.databinding4.WebViewReloadBindingBase
import app.pointcard.TPointViewModel
import app.tpoint.TPointAccountHolder

// The names the T-point screens call on their view models and bindings, joined to the members
// that hold them.

/** The T-point terms are accepted in the account preferences. */
internal val TPointAccountHolder.repository get() = accountPreference

/**
 * activity_t_point binds no variable: the web page is driven from the screen, so the view model
 * set here is not read by the layout.
 */
internal var WebViewReloadBindingBase.viewModel: TPointViewModel?
    get() = null
    set(@Suppress("UNUSED_PARAMETER") value) {}

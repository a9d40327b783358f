/*
 * Declares a CustomDialogFragment subclass that adds only a request-code constant.
 */
package jp.co.syvarel.core.view

class RegisterForTPointDialogFragment : CustomDialogFragment() {

    companion object {
        const val DEFAULT_REQUEST_CODE3 = 0
    }
}

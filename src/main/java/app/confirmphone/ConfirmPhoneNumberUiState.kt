/*
 * UI state holding the do-not-show-again flag; DEFAULT sets it false.
 */
package app.confirmphone

data class ConfirmPhoneNumberUIState(val isNotDisplayNextTimeConfirmPhone: Boolean){
    companion object {
        val DEFAULT = ConfirmPhoneNumberUIState(isNotDisplayNextTimeConfirmPhone = false)
    }
}

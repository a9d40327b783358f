/*
 * Either a guest holding a value or a member holding an email.
 */
package member.identity

sealed interface Identity {

    data class Guest(val value: String) : Identity

    data class Member(val email: String) : Identity
}

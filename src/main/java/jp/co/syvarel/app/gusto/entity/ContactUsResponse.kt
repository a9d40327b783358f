/*
 * Carries one integer ticket id with data-class equality and copying.
 */
package jp.co.syvarel.app.gusto.entity

data class ContactUsResponse(
    val ticketId: Int
)

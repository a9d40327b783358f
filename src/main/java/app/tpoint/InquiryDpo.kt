/*
 * Immutable value pairing an Inquiry result with the navigateTPoint flag.
 */
package app.tpoint

import linkresult.Inquiry as InquiryResult

data class InquiryDpo(val navigateTPoint: Boolean, val inquiry: InquiryResult)

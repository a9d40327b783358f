/*
 * A sealed family with one marker event, sharing its own type value.
 */
package analytics

import app.analytics3.MarkerEvent
import app.analytics3.Typed

sealed class CouponEventAlt : Typed {

    object CouponAltEventEmpty : CouponEventAlt(), MarkerEvent

    override val type: Int = 0x21
}

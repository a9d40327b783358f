/*
 * Defines contact-screen events under type 23: a named close event and a default marker object.
 */
package analytics

import app.analytics3.MarkerEvent
import app.analytics3.Named
import app.analytics3.Typed

sealed class ContactEvent : Typed {

    override val type: Int get() = 23

    object ContactClose : ContactEvent(), Named {
        override val name: String get() {
            return "contact_close"
        }
    }

    object DefaultContactEvent : ContactEvent(), MarkerEvent
}

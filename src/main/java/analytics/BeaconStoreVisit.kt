/*
 * Models three beacon store-visit analytics events (approach, visit and away) as a sealed
 * hierarchy that shares type code 29. Each subclass wraps one Beacon and has a fixed event name.
 * When the event is constructed, it turns the beacon's first three identifiers and its RSSI into
 * string parameters keyed by EventField. The map is built eagerly, so a beacon with fewer than
 * three identifiers throws IndexOutOfBoundsException when the event is created.
 */
package analytics

import app.analytics3.Event
import app.analytics3.EventField
import app.analytics3.Typed
import org.altbeacon.beacon.Beacon

/**
 * Every subclass inherits this type getter, so all three events report 29, and sealed keeps the
 * set of subclasses closed.
 */
sealed class BeaconStoreVisit : Typed {
    /**
     * The store-visit type code.
     */
    override val type: Int get() = 29

    /**
     * Sent under the name store_visit_approach, with the same four parameters that the other two
     * events use.
     */
    data class StoreVisitApproach(
        val beacon: Beacon
    ) : BeaconStoreVisit(), Event {
        private val eventName = "store_visit_approach"
        override val name: String
            get() = eventName
        /**
         * Built once in the constructor, so later reads return this snapshot, including the RSSI
         * captured at creation.
         */
        override val parameters: Map<EventField, String> = mapOf(
            EventField.BEACON_UUID to beacon.identifiers[0].toString(),
            EventField.BEACON_MAJOR to beacon.identifiers[1].toString(),
            EventField.BEACON_MINOR to beacon.identifiers[2].toString(),
            EventField.BEACON_RSSI to beacon.rssi.toString()
        )
    }

    /**
     * Differs from the approach and away events only in its event name string.
     */
    data class StoreVisitVisit(
        val beacon: Beacon
    ) : BeaconStoreVisit(), Event {
        private val eventName = "store_visit_visit"
        override val name: String
            get() = eventName
        override val parameters: Map<EventField, String> = mapOf(
            EventField.BEACON_UUID to beacon.identifiers[0].toString(),
            EventField.BEACON_MAJOR to beacon.identifiers[1].toString(),
            EventField.BEACON_MINOR to beacon.identifiers[2].toString(),
            EventField.BEACON_RSSI to beacon.rssi.toString()
        )
    }

    /**
     * Sent under the name store_visit_away, with identifiers and RSSI read exactly as in the other
     * two events.
     */
    data class StoreVisitAway(
        val beacon: Beacon
    ) : BeaconStoreVisit(), Event {
        private val eventName = "store_visit_away"
        override val name: String
            get() = eventName
        override val parameters: Map<EventField, String> = mapOf(
            EventField.BEACON_UUID to beacon.identifiers[0].toString(),
            EventField.BEACON_MAJOR to beacon.identifiers[1].toString(),
            EventField.BEACON_MINOR to beacon.identifiers[2].toString(),
            EventField.BEACON_RSSI to beacon.rssi.toString()
        )
    }
}

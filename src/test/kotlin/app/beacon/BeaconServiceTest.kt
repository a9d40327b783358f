/*
 * Feeds beacon sightings into BeaconService.onRanged and collects its eventFlow into a list, so
 * tests compare the events emitted. The timing test sets up three services in different states by
 * writing lastSeen and surveyTicks directly after the first sighting. It then waits in real time
 * long enough for the service's own check to run.
 */
package app.beacon

import android.app.Application
import java.util.Collections
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.altbeacon.beacon.Beacon
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * BeaconService turns sightings into Enter, then after its 30-second checks either Leave (lost
 * within the first two minutes), Stay (still seen at the fourth check) or a silent end (lost later).
 */
// Robolectric's sandbox keeps coroutines' Android probe (android.os.Build) off the plain JVM,
// where it would break the Robolectric tests run after this one.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BeaconServiceTest {

    private val beacon = Beacon.Builder().setId1("b9407f30-f5f8-466e-aff9-25556b57fe6d")
        .setId2("1").setId3("2").setRssi(-60).setTxPower(-59).build()

    /**
     * Unconfined runs each collector on the emitting thread until it suspends.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.Unconfined)

    @After
    fun tearDown() = scope.cancel()

    private fun eventsOf(service: BeaconService): List<BeaconService.PresenceEvent> {
        // Synchronized so additions from whichever thread emits are visible to the test thread.
        val events = Collections.synchronizedList(mutableListOf<BeaconService.PresenceEvent>())
        // Collection starts before the test's first onRanged call.
        scope.launch { service.eventFlow.collect { events.add(it) } }
        return events
    }

    @Test
    fun firstSightingEntersOnceAndEmptyRangingIsIgnored() {
        val service = BeaconService()
        val events = eventsOf(service)

        // An empty ranging result sets no lastSeen and emits nothing.
        service.onRanged(emptyList())
        assertNull(service.lastSeen)
        service.onRanged(listOf(beacon))
        // A repeated sighting of the same beacon emits no second Enter.
        service.onRanged(listOf(beacon))

        assertEquals(listOf(BeaconService.PresenceEvent.Enter(beacon)), events)
        assertNotNull(service.lastSeen)
    }

    @Test(timeout = 60_000)
    fun thirtySecondCheckGivesLeaveStayOrSilentEnd() {
        val lost = BeaconService()
        val stays = BeaconService()
        val lostLate = BeaconService()
        val lostEvents = eventsOf(lost)
        val stayEvents = eventsOf(stays)
        val lateEvents = eventsOf(lostLate)
        // A lastSeen one minute back makes these beacons count as lost at the next check.
        val longAgo = Date(System.currentTimeMillis() - 60_000)

        lost.onRanged(listOf(beacon))
        lost.lastSeen = longAgo
        stays.onRanged(listOf(beacon))
        // 3 ticks: the coming check is the fourth, where a beacon still seen becomes Stay.
        stays.surveyTicks = 3
        lostLate.onRanged(listOf(beacon))
        // 4 ticks of 30 seconds is two minutes, so losing the beacon now ends silently and resets
        // the count to 0.
        lostLate.surveyTicks = 4
        lostLate.lastSeen = longAgo

        Thread.sleep(20_000)
        // Sighted again before the check at about 30 seconds, so its lastSeen is fresh when the
        // check runs.
        stays.onRanged(listOf(beacon))
        // The total wait of 32 seconds covers one check.
        Thread.sleep(12_000)

        val enter = BeaconService.PresenceEvent.Enter(beacon)
        assertEquals(listOf(enter, BeaconService.PresenceEvent.Leave(beacon)), lostEvents)
        assertNull(lost.nearestBeacon)
        assertEquals(listOf(enter, BeaconService.PresenceEvent.Stay(beacon)), stayEvents)
        assertEquals(beacon, stays.nearestBeacon)
        assertEquals(listOf(enter), lateEvents)
        assertNull(lostLate.nearestBeacon)
        assertEquals(0L, lostLate.surveyTicks)
    }
}

/*
 * Turns ranging callbacks into a presence session. The first non-empty scan picks a beacon, emits
 * Enter and starts a timer that checks every 30 seconds how long ago any beacon was last seen.
 * Both onRanged and the timer task lock this instance, so surveyTicks, lastSeen and nearestBeacon
 * change under one monitor. The fourth tick decides between Stay and Leave. A gap of more than 30
 * seconds ends the session, clears the three fields and cancels the timer, and the next scan
 * starts a new session.
 */
package app.beacon

import java.util.Date
import java.util.Timer
import java.util.TimerTask

import kotlin.time.Duration.Companion.seconds

import logging.Logger

import org.altbeacon.beacon.Beacon

import flow.EventChannel
import flow.EventFlow
import flow.createEventChannel

/**
 * Beaconによる動作処理
 */
class BeaconService : RangingListener
{
    // Count of timer ticks in the current session, reset to 0 when it ends; tick 4 falls 120
    // seconds after Enter.
    var surveyTicks = 0L

    // Time of the latest non-empty scan; each tick measures the gap from it.
    var lastSeen: Date? = null

    // The beacon the current session is about; non-null means a session and its timer are running.
    var nearestBeacon: Beacon? = null

    sealed interface PresenceEvent {
        data class Enter(
            val beacon: Beacon,
        ) : PresenceEvent

        data class Leave(
            val beacon: Beacon,
        ) : PresenceEvent

        data class Stay(
            val beacon: Beacon,
        ) : PresenceEvent
    }

    val events: EventChannel<PresenceEvent> = createEventChannel(0)
    val eventFlow: EventFlow<PresenceEvent> = EventFlow(events)

    @Synchronized
    override fun onRanged(beacons: Collection<Beacon>) {
        Logger.logger.tag("BeaconSustenaService")
        Logger.logger.log("Ranged: ${beacons.size} beacons")
        // An empty scan leaves lastSeen untouched, so the gap keeps growing toward the 30-second
        // limit.
        if (beacons.isEmpty()) return
        for(b in beacons) {
            Logger.logger.tag("BeaconSustenaService")
            Logger.logger.log("$b about ${b.distance} meters away")
        }
        lastSeen = Date() // 最後に検知した時刻

        // While a session runs, later scans only refresh lastSeen and start no second timer.
        if (nearestBeacon != null) return
        // Takes the first beacon in the collection's iteration order, not the one with the least
        // distance.
        nearestBeacon = beacons.first()

        Logger.logger.tag("BeaconSustenaService")
        Logger.logger.log("接近")

        nearestBeacon?.let {
            events.tryEmit(PresenceEvent.Enter(it))
        }

        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                // Takes the same lock as the synchronized onRanged, so a scan and a tick never
                // interleave.
                synchronized(this@BeaconService) {
                // 30000毎
                surveyTicks+=1L

                Logger.logger.tag("BeaconSustenaService")
                Logger.logger.log("_surveInc=$surveyTicks")

                lastSeen?.let { entryTime -> // 最終検知時刻
                    // 現在-最終検知
                    val currentTime = Date()
                    // Example: the last scan is 100 s after Enter and tick 4 runs at 120 s, so
                    // diffTime is 20000, under the 30000 limit, and Stay is emitted.
                    val diffTime = currentTime.time - entryTime.time

                    Logger.logger.tag("BeaconSustenaService")
                    Logger.logger.log("diffTime=$diffTime")

                    when {
                        // Ticks 1 to 3 (30 to 90 seconds after Enter) can only end the session,
                        // with Leave.
                        surveyTicks < 4 -> { // 1-3
                            // 最後の検知から 30000 ミリ秒を超えていた場合は離脱
                            if (diffTime > 30.seconds.inWholeMilliseconds) {
                                nearestBeacon?.let {
                                    events.tryEmit(PresenceEvent.Leave(it))
                                }

                                Logger.logger.tag("BeaconSustenaService")
                                Logger.logger.log("離脱")

                                // Stops this task and its timer. Clearing nearestBeacon lets the
                                // next detection start a new session.
                                cancel()
                                timer.cancel()

                                surveyTicks = 0L
                                lastSeen = null
                                nearestBeacon = null
                            }
                        }
                        // Stay is emitted only here, at most once per session, because the counter
                        // equals 4 on a single tick.
                        surveyTicks == 4L -> { // いずれかを一度だけ通ります
                            // 最後の検知から 30000 ミリ秒を超えていた場合
                            if (diffTime > 30.seconds.inWholeMilliseconds) {
                                nearestBeacon?.let {
                                    events.tryEmit(PresenceEvent.Leave(it))
                                }

                                Logger.logger.tag("BeaconSustenaService")
                                Logger.logger.log("離脱")

                                cancel()
                                timer.cancel()

                                surveyTicks = 0L
                                lastSeen = null
                                nearestBeacon = null
                            } else { // さもなければ、滞在する
                                nearestBeacon?.let {
                                    events.tryEmit(PresenceEvent.Stay(it))
                                }

                                Logger.logger.tag("BeaconSustenaService")
                                Logger.logger.log("来店")
                            }
                        }
                        else -> {
                            // 最後の検知から 30000 ミリ秒を超えていた場合は離脱
                            if (diffTime > 30.seconds.inWholeMilliseconds) {
                                // From tick 5 on, a timeout ends the session without emitting
                                // Leave.
                                Logger.logger.tag("BeaconSustenaService")
                                Logger.logger.log("内部離脱")

                                cancel()
                                timer.cancel()

                                surveyTicks = 0L
                                lastSeen = null
                                nearestBeacon = null
                            }
                        }
                    }
                }
                }
            }
        }, 30.seconds.inWholeMilliseconds, 30.seconds.inWholeMilliseconds) // 初回遅延と実行間隔
    }
}

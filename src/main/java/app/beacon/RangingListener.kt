/*
 * Callback through which ranging results reach a listener such as BeaconService.
 */
package app.beacon

import org.altbeacon.beacon.Beacon

/**
 * ビーコンの測距結果を受け取るコールバック
 */
interface RangingListener {
    fun onRanged(beacons: Collection<Beacon>)
}

package beacon

/** The launcher's name for the beacon scanner. */
typealias BeaconScanner = app.beacon.BeaconScanner

package scanner

/** The application's name for the beacon scanner. */
typealias BeaconScanner = app.beacon.BeaconScanner

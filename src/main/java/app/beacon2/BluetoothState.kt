/*
 * Outcomes of the beacon availability check; only ON means every prerequisite passed.
 */
package app.beacon2

enum class BluetoothState {
    /**
     * Bluetoothが有効で、パーミッション付与され、フィーチャーも対応している。
     */
    ON,

    /**
     * Bluetoothが無効す。
     */
    OFF,

    /**
     * パーミッションが付与されていない。
     */
    NO_PERMISSIONS,

    /**
     * 端末がBLE機器に未対応。
     */
    NO_FEATURE
}

/*
 * Holds the task id that MceBluetoothScanJob compares with the stored current scan id to decide
 * whether a job run still belongs to the live chain.
 */
package co.ralbevio.mobile.push.sdk.beacons;

import co.ralbevio.mobile.push.sdk.util.property.Property;

public class MceBluetoothScanTaskProperties {
    @Property
    public String taskId;

    /**
     * Leaves taskId null until it is assigned.
     */
    public MceBluetoothScanTaskProperties() {
    }

    public String getTaskId() {
        return taskId;
    }

    public MceBluetoothScanTaskProperties(String taskId) {
        this.taskId = taskId;
    }
}

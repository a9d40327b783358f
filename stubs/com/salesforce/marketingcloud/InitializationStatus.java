// Stand-in for com.salesforce.marketingcloud.InitializationStatus (Marketing Cloud SDK 8.x, not
// served): the outcome MarketingCloudSdk.init reports to its listener.
package com.salesforce.marketingcloud;

public class InitializationStatus {

    public enum Status {
        SUCCESS,
        COMPLETED_WITH_DEGRADED_FUNCTIONALITY,
        FAILED
    }

    private final Status status;

    InitializationStatus(Status status) {
        this.status = status;
    }

    public Status status() {
        return status;
    }

    @Override
    public String toString() {
        return "InitializationStatus{status=" + status + "}";
    }
}

/*
 * Immutable beacon value built from raw SDK data, exposing the product number both as its ID and
 * as its product number, and the battery level as text.
 */
package jp.evvetro.android;

import java.util.List;

import jp.evvetro.android.obfuscated.beacon.RawBeaconTag;
import jp.evvetro.android.obfuscated.converter.BeaconTagConverter;

public final class PPPPBeacon extends PPiBeacon {
    private static final long serialVersionUID = 1L;

    private final String productNo;
    private final String name;
    private final List<PPiBeaconTag> tags;
    private final int remainingBattery;

    public PPPPBeacon(String productNo, String name, List<RawBeaconTag> tagList, int remainingBattery) {
        // Raw tags are converted once here; a null list leaves tags null rather than empty.
        this.tags = tagList != null ? BeaconTagConverter.convert(tagList) : null;
        this.remainingBattery = remainingBattery;
        this.productNo = productNo;
        this.name = name;
    }

    public final String getBatteryStr() {
        // Decimal text of the stored battery value, e.g. 85 becomes "85".
        return String.valueOf(remainingBattery);
    }

    @Override
    public final String getBeaconID() {
        return productNo;
    }

    @Override
    public final String getName() {
        return name;
    }

    public final String getProductNo() {
        return productNo;
    }

    @Override
    public final List<PPiBeaconTag> getTags() {
        return tags;
    }
}

// Stand-in for org.altbeacon:android-beacon-library (Beacon), which is not served here: a ranged
// beacon as its identifiers (UUID, major, minor), signal strength and calibrated power, with the
// library's default distance estimate; no radio is scanned.
package org.altbeacon.beacon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Unlike the library, which hands rssi and tx power to the distance calculator set on Beacon and
 * gives -1 when none is set, this stub computes a fixed curve here and gives -1 only for a zero
 * rssi or tx power.
 */
public class Beacon {

    protected List<Identifier> mIdentifiers = new ArrayList<>();
    protected int mRssi;
    protected int mTxPower;

    protected Beacon() {
    }

    public List<Identifier> getIdentifiers() {
        return Collections.unmodifiableList(mIdentifiers);
    }

    public int getRssi() {
        return mRssi;
    }

    public int getTxPower() {
        return mTxPower;
    }

    /** Metres, by the library's default curve over rssi / tx power; -1 when tx power is unknown. */
    public double getDistance() {
        if (mRssi == 0 || mTxPower == 0) {
            return -1.0;
        }
        double ratio = mRssi * 1.0 / mTxPower;
        if (ratio < 1.0) {
            return Math.pow(ratio, 10);
        }
        return 0.89976 * Math.pow(ratio, 7.7095) + 0.111;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mIdentifiers.size(); i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append("id").append(i + 1).append(": ").append(mIdentifiers.get(i));
        }
        return sb.toString();
    }

    public static class Builder {
        private final Beacon beacon = new Beacon();
        private Identifier id1;
        private Identifier id2;
        private Identifier id3;

        public Builder setId1(String id1String) {
            id1 = Identifier.parse(id1String);
            return this;
        }

        public Builder setId2(String id2String) {
            id2 = Identifier.parse(id2String);
            return this;
        }

        public Builder setId3(String id3String) {
            id3 = Identifier.parse(id3String);
            return this;
        }

        public Builder setRssi(int rssi) {
            beacon.mRssi = rssi;
            return this;
        }

        public Builder setTxPower(int txPower) {
            beacon.mTxPower = txPower;
            return this;
        }

        public Beacon build() {
            if (id1 != null) {
                beacon.mIdentifiers.add(id1);
                if (id2 != null) {
                    beacon.mIdentifiers.add(id2);
                    if (id3 != null) {
                        beacon.mIdentifiers.add(id3);
                    }
                }
            }
            return beacon;
        }
    }
}

package app.drm;

import q2.Util;

import t1.CryptoConfig;

public abstract class DeviceQuirks implements CryptoConfig {

    // true on the listed Amazon models only
    public static final boolean isAffectedDevice;

    static {
        // Evaluated once at class load; calling equals on the constant side means null values
        // simply give false.
        isAffectedDevice = "Amazon".equals(Util.MANUFACTURER) && ("AFTM".equals(Util.MODEL) || "AFTB".equals(Util.MODEL));
    }
}

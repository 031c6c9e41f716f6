/*
 * Stand-in for the native engine's rights manager, which reads the rights a licence key grants.
 * No licence key is accepted here, so it grants nothing: no licence id or owner, and no days
 * between usage pings.
 */
package com.microblink.recognition;

import androidx.annotation.Nullable;

public final class RightsManager {
    private RightsManager() {}

    public static long getPingIntervalDays() {
        return 0;
    }

    @Nullable
    public static String getLicenseId() {
        return null;
    }

    @Nullable
    public static String getLicenseOwner() {
        return null;
    }
}

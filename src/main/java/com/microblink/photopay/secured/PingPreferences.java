package com.microblink.photopay.secured;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.UUID;

/**
 * What the ping keeps between runs: when the last ping succeeded, how many valid scans were made
 * since (the ping seed), and this installation's id. Scans recorded while a ping is in flight are
 * kept apart, so that the ping's success does not clear them.
 */
final class PingPreferences {
    private static final String PREFERENCES_NAME = "com.microblink.ping";
    private static final String LAST_PING_TIME = "lastPingTime";
    private static final String PING_SEED = "pingSeed";
    private static final String PENDING_SEED = "pendingSeed";
    private static final String INSTALLATION_ID = "installationId";

    private final SharedPreferences preferences;

    PingPreferences(@NonNull Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    synchronized void recordValidScan(boolean pingInProgress) {
        String key = pingInProgress ? PENDING_SEED : PING_SEED;
        preferences.edit().putLong(key, preferences.getLong(key, 0) + 1).apply();
    }

    long getLastPingTime() {
        return preferences.getLong(LAST_PING_TIME, 0);
    }

    long getPingSeed() {
        return preferences.getLong(PING_SEED, 0);
    }

    @NonNull
    synchronized String getInstallationId() {
        String id = preferences.getString(INSTALLATION_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString(INSTALLATION_ID, id).apply();
        }
        return id;
    }

    synchronized void onPingSuccess() {
        preferences.edit()
                .putLong(LAST_PING_TIME, System.currentTimeMillis())
                .putLong(PING_SEED, preferences.getLong(PENDING_SEED, 0))
                .putLong(PENDING_SEED, 0)
                .apply();
    }
}

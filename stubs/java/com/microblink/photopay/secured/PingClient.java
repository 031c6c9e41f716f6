/*
 * Stand-in for the client of the scanning SDK maker's usage-ping server, which can't be had. It
 * keeps each ping it is given, as that server would, and answers that the ping was received.
 */
package com.microblink.photopay.secured;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

final class PingClient {
    /** The pings received, oldest first. */
    static final List<PingRequest> received = new CopyOnWriteArrayList<>();

    @NonNull
    PingResponse sendPing(@NonNull PingRequest request) {
        received.add(request);
        return new PingResponse(true);
    }

    static final class PingRequest {
        final String version;
        final String installationId;
        final long seed;
        final String licenseId;
        final String licenseOwner;
        final String packageName;

        PingRequest(@NonNull String version, @NonNull String installationId, long seed,
                    @Nullable String licenseId, @Nullable String licenseOwner, @NonNull String packageName) {
            this.version = version;
            this.installationId = installationId;
            this.seed = seed;
            this.licenseId = licenseId;
            this.licenseOwner = licenseOwner;
            this.packageName = packageName;
        }
    }

    static final class PingResponse {
        private final boolean successful;

        PingResponse(boolean successful) {
            this.successful = successful;
        }

        boolean isSuccessful() {
            return successful;
        }
    }
}

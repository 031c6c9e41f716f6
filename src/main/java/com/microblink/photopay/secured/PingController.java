/*
 * Sends periodic usage pings on a dedicated background thread, triggered at start and after each
 * valid scan. onStart must run first because it creates the PingPreferences that the other methods
 * read. A ping goes out only when the interval since the last ping has passed and the seed is
 * non-zero. An atomic flag keeps at most one ping queued, and the ping thread clears it when done.
 */
package com.microblink.photopay.secured;

import android.content.Context;

import androidx.annotation.NonNull;

import com.microblink.entities.recognizers.Recognizer;
import com.microblink.entities.recognizers.RecognizerBundle;
import com.microblink.recognition.RightsManager;
import com.microblink.settings.NativeLibraryInfo;
import com.microblink.util.WorkerThread;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

final class PingController implements PingListener {

    @Override
    public void onStart(@NonNull final Context context) {
        preferences = new PingPreferences(context);

        schedulePing(context);
    }

    @Override
    public void onRecognitionFinished(@NonNull final Context context, @NonNull RecognizerBundle recognizerBundle) {
        // A scan counts only if at least one recognizer that is not excluded from ping reached the
        // Valid state; the loop stops at the first such one.
        boolean validScanPerformed = false;
        for (Recognizer r : recognizerBundle.getRecognizers()) {
            if (!r.isExcludedFromPing() && r.getResult().getResultState() == Recognizer.Result.State.Valid) {
                validScanPerformed = true;
                break;
            }
        }
        if (!validScanPerformed) {
            return;
        }

        // Records the scan along with whether a ping is running right now, then rechecks the
        // interval so that a due ping can start at once.
        preferences.recordValidScan(pingInProgress.get());
        schedulePing(context);
    }

    private void schedulePing(@NonNull final Context context) {
        // first check if it is time for ping
        long currentTime = System.currentTimeMillis();
        long lastPingTime = preferences.getLastPingTime();
        long timeSinceLastPing = currentTime - lastPingTime;
        long pingIntervalMillis = this.pingIntervalMillis;
        long pingSeed = preferences.getPingSeed();

        // ping only when the ping interval has passed
        boolean schedulePing = timeSinceLastPing >= pingIntervalMillis;

        // no ping when ping seed is 0
        if (pingSeed == 0) {
            return;
        }

        if (schedulePing) {
            // one ping at the time plz
            if (pingInProgress.getAndSet(true)) {
                return;
            }
            // post runnable on pingThread
            pingThread.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        PingClient.PingRequest pingRequest = new PingClient.PingRequest(
                                NativeLibraryInfo.getVersion(),
                                preferences.getInstallationId(),
                                preferences.getPingSeed(),
                                RightsManager.getLicenseId(),
                                RightsManager.getLicenseOwner(),
                                context.getPackageName()
                        );
                        // Only a successful response updates preferences; a failure or a swallowed
                        // exception leaves them untouched, so a later check can try again.
                        if (pingClient.sendPing(pingRequest).isSuccessful()) {
                            preferences.onPingSuccess();
                        }
                    } catch (Exception ignored) {
                    }
                    // reset ping in progress to ensure pings can be tried later
                    pingInProgress.set(false);
                }
            });

        }
    }

    // static holder class for Singleton implementation
    static class InstanceHolder {
        static final PingController instance = new PingController();
    }

    private PingController() {
        long pingIntervalDays = RightsManager.getPingIntervalDays();
        // Example: 7 days gives 604,800,000 ms, while 0 days gives 0 ms, which lets any
        // non-negative elapsed time trigger a ping.
        pingIntervalMillis = TimeUnit.DAYS.toMillis(pingIntervalDays);
        pingThread = new WorkerThread("Ping");
        pingThread.start();
    }

    private PingClient pingClient = new PingClient();
    private WorkerThread pingThread;
    private final AtomicBoolean pingInProgress = new AtomicBoolean(false);
    private final long pingIntervalMillis;
    private PingPreferences preferences;
}

package hr.telleza.android.rasp_sdk.detection.callback;

import java.util.Set;

/**
 * Told which kinds of tampering a detector found.
 */
public interface TamperingNotificationCallback {

    void onTamperingDetected(Set<DetectedTamperingType> detectedTamperingTypes);
}

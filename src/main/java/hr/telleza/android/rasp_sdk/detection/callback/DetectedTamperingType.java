package hr.telleza.android.rasp_sdk.detection.callback;

/**
 * Kind of tampering found by a detection run.
 */
public enum DetectedTamperingType {
}

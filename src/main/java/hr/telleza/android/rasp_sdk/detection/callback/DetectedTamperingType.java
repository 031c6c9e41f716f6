package hr.telleza.android.rasp_sdk.detection.callback;

/**
 * Kind of tampering a detector found.
 */
public enum DetectedTamperingType {
    DEBUGGING,
    EMULATOR,
    HOOK,
    ROOT
}

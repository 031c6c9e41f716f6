/*
 * Stand-in for the biometrics SDK's progress callback (the SDK is not in the tree): what the SDK tells
 * the app while a fingerprint is checked.
 */
package hr.telleza.android.biometricssdk;

public interface IBiometricProgress {

    void onFingerAuthenticated();
}

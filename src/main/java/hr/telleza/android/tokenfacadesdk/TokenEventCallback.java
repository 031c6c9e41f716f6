package hr.telleza.android.tokenfacadesdk;

import hr.telleza.android.rasp_sdk.detection.callback.DetectedTamperingType;

import java.util.Set;

/**
 * Told of each {@link TokenEvent} on a token, with the tampering found while it ran.
 */
public interface TokenEventCallback {
	void onTokenEvent(String tokenName, TokenEvent event, Set<DetectedTamperingType> detectedTamperingTypes);
}

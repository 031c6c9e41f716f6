/*
 * Provides one shared TokenEventCallback that does nothing. getInstance returns the instance
 * created when the class loads, and onTokenEvent ignores the token name, event and tampering types
 * it is given.
 */
package hr.telleza.android.tokenfacadesdk;

import hr.telleza.android.rasp_sdk.detection.callback.DetectedTamperingType;

import java.util.Set;

final class NoOpTokenEventCallback implements TokenEventCallback {

	private static NoOpTokenEventCallback INSTANCE = new NoOpTokenEventCallback();

	private NoOpTokenEventCallback() {
	}

	public static NoOpTokenEventCallback getInstance() {
		return INSTANCE;
	}

	@Override
	public void onTokenEvent(String tokenName, TokenEvent event, Set<DetectedTamperingType> detectedTamperingTypes) {
		// No operation here.
	}
}

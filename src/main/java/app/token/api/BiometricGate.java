/*
 * Declares a support check and an int-returning authentication call that can be cancelled and can
 * allow device credentials.
 */
package app.token.api;

import android.content.Context;
import android.os.CancellationSignal;

import hr.telleza.android.tokenbasesdk.exceptions.TokenException;

public interface BiometricGate {

  boolean isSupported(Context context) throws TokenException;

  int authenticate(Context context, CancellationSignal callback, boolean allowDeviceCredential) throws TokenException;
}

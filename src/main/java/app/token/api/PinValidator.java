/*
 * Declares checking an entered PIN's characters against a PinConfiguration.
 */
package app.token.api;

import hr.telleza.android.tokenbasesdk.dataModel.PinConfiguration;

public interface PinValidator {

  boolean matches(char[] input, PinConfiguration pinState);
}

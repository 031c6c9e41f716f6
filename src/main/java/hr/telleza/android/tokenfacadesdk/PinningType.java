/*
 * Lists the server pinning modes; NONE selects the accept-all certificate checker.
 */
package hr.telleza.android.tokenfacadesdk;

public enum PinningType {
	CERTIFICATE, PUBLIC_KEY, NONE
}

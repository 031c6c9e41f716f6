/*
 * Unchecked exception type that declares nothing beyond what RuntimeException provides.
 */
package app.fensanix.error;

public class ProtocolException extends RuntimeException{
}

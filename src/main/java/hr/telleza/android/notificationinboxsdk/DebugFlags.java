/*
 * Compile-time switch; while true, the client hands each built request to its logging step before
 * sending.
 */
package hr.telleza.android.notificationinboxsdk;

public final class DebugFlags {
    public static final boolean debugEnabled = true;
}

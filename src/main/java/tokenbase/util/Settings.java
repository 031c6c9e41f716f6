/*
 * Holds one compile-time flag, enabled, which is fixed to true.
 */
package tokenbase.util;

public final class Settings {

    public static final boolean enabled                 = true;

}

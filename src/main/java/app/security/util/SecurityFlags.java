package app.security.util;

import app.util.DebugConfig;

/** Whether the token SDK's diagnostic logging is on; it follows the build's debug setting. */
public final class SecurityFlags {
    private static final SecurityFlags INSTANCE = new SecurityFlags();

    private SecurityFlags() {
    }

    public static SecurityFlags getInstance() {
        return INSTANCE;
    }

    /** True when diagnostic messages are logged. */
    public boolean isEnabled() {
        return DebugConfig.enabled;
    }

    /** True when failures are logged before they are thrown; the same switch as {@link #isEnabled()}. */
    public boolean isLocked() {
        return isEnabled();
    }
}

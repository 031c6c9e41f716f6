package com.microblink.entities.recognizers.blinkid.imageoptions.dpi;

/**
 * Checks the DPI of returned images before it reaches the native engine.
 */
public final class DpiOptionsUtils {
    public static final int MIN_DPI = 100;
    public static final int MAX_DPI = 400;

    private DpiOptionsUtils() {}

    /**
     * @throws IllegalArgumentException if the DPI is outside {@code [100, 400]}
     */
    public static void checkDpiRange(int dpi) {
        if (dpi < MIN_DPI || dpi > MAX_DPI) {
            throw new IllegalArgumentException("DPI must be in range [" + MIN_DPI + ", " + MAX_DPI + "], but was " + dpi);
        }
    }
}

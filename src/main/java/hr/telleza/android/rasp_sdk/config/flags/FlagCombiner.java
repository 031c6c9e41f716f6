package hr.telleza.android.rasp_sdk.config.flags;

import hr.telleza.android.rasp_sdk.config.RaspConfig;

import java.util.EnumSet;

/**
 * FlagCombiner combines configuration sets into a single config flag.
 */
public interface FlagCombiner {
    /**
     * Combines the provided configuration sets into a single flag.
     *
     * @param configuration Configuration sets to combine
     * @return calculated configuration flag
     */
    int combine(final EnumSet<RaspConfig>... configuration);
}

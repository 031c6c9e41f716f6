/*
 * Merges any number of RaspConfig sets into one int. It first null-checks every set, then takes
 * the union of their entries, then ORs each entry's code into the result.
 */
package hr.telleza.android.rasp_sdk.config.flags;

import android.annotation.SuppressLint;

import hr.telleza.android.rasp_sdk.config.RaspConfig;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/**
 * DefaultFlagCombiner combines the provided configurations into a single whole
 * by OR-ing the codes of all distinct entries.
 */
public final class DefaultFlagCombiner implements FlagCombiner {
    /**
     * With no arguments the result is 0. Example: if A has code 1 and B has code 4, combining {A,
     * B} with {B} gives the set {A, B} and the result 5. SuppressLint covers String.format without
     * a locale, and SafeVarargs requires the method to be final.
     */
    @Override
    @SafeVarargs
    @SuppressLint("DefaultLocale")
    public final int combine(final EnumSet<RaspConfig>... configuration) {

        int index = 0;
        for (EnumSet<RaspConfig> configurationItem : configuration) {
            // The message gives the position of the first null set; a null second argument reports
            // index 1.
            Objects.requireNonNull(configurationItem, String.format("Configuration must not be null! Configuration at index %d is null.", index));
            index++;
        }

        Set<RaspConfig> resultSet = new HashSet<>();
        for (EnumSet<RaspConfig> configurationItem : configuration) {
            resultSet.addAll(configurationItem);
        }

        int result = 0;
        for (RaspConfig configurationEnum: resultSet) {
            result |= configurationEnum.code;
        }

        return result;
    }
}

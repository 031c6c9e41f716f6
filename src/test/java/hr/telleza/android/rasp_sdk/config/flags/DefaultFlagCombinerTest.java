/*
 * Checks that DefaultFlagCombiner ORs the codes of every constant in any number of RaspConfig sets
 * into one int, and refuses a null set with a NullPointerException naming its position.
 */
package hr.telleza.android.rasp_sdk.config.flags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import hr.telleza.android.rasp_sdk.config.RaspConfig;

import java.util.EnumSet;

import org.junit.Test;

public class DefaultFlagCombinerTest {

    private final FlagCombiner combiner = new DefaultFlagCombiner();

    @Test
    public void orsTheCodesOfAllSetsCountingSharedEntriesOnce() {
        int flag = combiner.combine(
                EnumSet.of(RaspConfig.DEBUGGING_NOTIFY, RaspConfig.ROOT_CRASH),
                EnumSet.of(RaspConfig.ROOT_CRASH, RaspConfig.EMULATOR_TAMPERED),
                EnumSet.noneOf(RaspConfig.class));
        // ROOT_CRASH appears in two sets but OR counts it once, and the empty set adds nothing.
        assertEquals(0x8012, flag);
    }

    @Test
    public void nullSetIsRefusedWithItsIndex() {
        NullPointerException e = assertThrows(NullPointerException.class,
                () -> combiner.combine(EnumSet.of(RaspConfig.HOOK_NOTIFY), null));
        assertTrue(e.getMessage().contains("index 1"));
    }
}

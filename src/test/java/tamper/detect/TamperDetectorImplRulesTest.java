/*
 * Checks how TamperDetectorImpl chooses among its actions from the scope bits, using four stub
 * checks whose maskResult keeps only a fixed nibble of the scope. Both the listener and the last
 * callback append to told, and the two formatters tag their set as safe or tampered, so the
 * returned string and told together show which path ran.
 */
package tamper.detect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import app.checks.api.BitCheck;

import hr.telleza.android.rasp_sdk.detection.callback.DetectedTamperingType;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

import tamper.response.CrashTamperResponse;

public class TamperDetectorImplRulesTest {

    /** A check that found its kind of tampering: it keeps its own nibble of the scope. */
    private static BitCheck found(int nibble) {
        // detectValue always returns 0; only the mask differs between the stubs.
        return new BitCheck() {
            @Override
            public long detectValue() {
                return 0;
            }

            @Override
            public int maskResult(int source) {
                return source & nibble;
            }
        };
    }

    /**
     * Only the first and third checks keep any bits, 0x000F and 0xF000; the second and fourth mask
     * every scope to 0.
     */
    private final TamperDetector detector =
            new TamperDetectorImpl(found(0x000F), found(0), found(0xF000), found(0));
    private final List<Set<DetectedTamperingType>> told = new ArrayList<>();

    private String detect(int scope) throws Exception {
        return detector.detect(told::add, scope, types -> "safe " + types, types -> "tampered " + types,
                new CrashTamperResponse(), told::add);
    }

    @Test
    public void eachActionFollowsItsOwnBit() throws Exception {
        // 0x00F0 falls in neither kept nibble, so the safe formatter gets an empty set and nothing
        // is added to told.
        assertEquals("safe []", detect(0x00F0));
        // 0x2000 falls in the 0xF000 nibble and yields ROOT, which still goes through the safe
        // formatter and adds one report to told.
        assertEquals("safe [ROOT]", detect(0x2000));
        assertEquals(List.of(EnumSet.of(DetectedTamperingType.ROOT)), told);

        told.clear();
        // 0x0005 falls in the 0x000F nibble and yields DEBUGGING, which goes through the tampered
        // formatter.
        assertEquals("tampered [DEBUGGING]", detect(0x0005));
        assertEquals(List.of(EnumSet.of(DetectedTamperingType.DEBUGGING)), told);

        told.clear();
        // 0x8006 sets bits in both kept nibbles; the crash response throws an Error, and two
        // entries have reached told by then.
        assertThrows(Error.class, () -> detect(0x8006));
        assertEquals(2, told.size());
    }
}

/*
 * Checks four step clocks against their own match windows: for each clock, a code from nextCodeAlt
 * and a code from nextCode must give fixed and different matchWindow results.
 */
package tamper.clock;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StepClockTest {

    /** Random steps 7..9 carry into the tens digit of nextCode, so each clock is drawn many times. */
    @Test
    public void alternateCodeMatchesTheWindowAndPlainCodeDoesNot() {
        StepClock300 c300 = new StepClock300();
        StepClock400 c400 = new StepClock400();
        StepClock500 c500 = new StepClock500();
        StepClock600 c600 = new StepClock600();
        // StepClock300 and StepClock400 expect 0 for the alternate code and 0xFF for the plain
        // one, while StepClock500 and StepClock600 expect 0x0F and 0xF0; both codes are drawn on
        // every round.
        for (int i = 0; i < 200; i++) {
            assertEquals(0, c300.matchWindow(c300.nextCodeAlt()));
            assertEquals(0xFF, c300.matchWindow(c300.nextCode()));
            assertEquals(0, c400.matchWindow(c400.nextCodeAlt()));
            assertEquals(0xFF, c400.matchWindow(c400.nextCode()));
            assertEquals(0x0F, c500.matchWindow(c500.nextCodeAlt()));
            assertEquals(0xF0, c500.matchWindow(c500.nextCode()));
            assertEquals(0x0F, c600.matchWindow(c600.nextCodeAlt()));
            assertEquals(0xF0, c600.matchWindow(c600.nextCode()));
        }
    }
}

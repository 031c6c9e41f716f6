/*
 * Bit check that takes its value from a probe source and uses a step clock to decide whether bits
 * 8 to 11 of a mask are reported.
 */
package app.token.verify;

import app.checks.api.BitCheck;
import app.checks.api.ProbeSource;

import tamper.clock.StepClock300;

public final class ClockGuard implements BitCheck {

    private final ProbeSource source;

    public ClockGuard(ProbeSource source) {
        this.source = source;
    }

    @Override
    public long detectValue() {
        return source.detectValue();
    }

    @Override
    public int maskResult(int mask) {
        StepClock300 c = new StepClock300();
        int trigger = mask & 0x0F00;
        // Mask 0x0F35 gives trigger 0x0F00, returned only when matchWindow yields zero; a mask
        // without those bits always gives 0.
        return (trigger <= 0 || c.matchWindow(detectValue()) != 0) ? 0 : trigger;
    }
}

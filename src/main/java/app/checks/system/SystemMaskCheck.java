/*
 * Keeps bits 12 to 15 of the input (source & 61440, which is 0xF000). It returns them when
 * StepClock400 maps the probe code to 0, rather than 15 as the other two checks do; otherwise it
 * returns 0.
 */
package app.checks.system;

import app.checks.api.BitCheck;
import app.checks.api.ProbeSource;
import tamper.clock.StepClock400;

public final class SystemMaskCheck implements BitCheck {
    private final ProbeSource probe;

    public SystemMaskCheck(ProbeSource probe) {
        this.probe = probe;
    }

    @Override
    public long detectValue() {
        return this.probe.detectValue();
    }

    @Override
    public int maskResult(int source) {
        final StepClock400 clock = new StepClock400();
        // Example: source 0x1F234 gives mask 0xF000, while 0x0FFF gives 0 and skips the probe.
        final int mask = source & 61440;
        // The masked bits are returned only when the probe value matches
        if (mask > 0 && clock.matchWindow(detectValue()) == 0) {
            return mask;
        }

        return 0;
    }

}

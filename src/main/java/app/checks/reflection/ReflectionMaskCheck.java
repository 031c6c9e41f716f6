/*
 * Same pattern as the environment check, but it keeps the low four bits (source & 15) and uses
 * StepClock500; the masked bits are returned when that clock maps the probe code to 15, else 0.
 */
package app.checks.reflection;

import app.checks.api.BitCheck;
import app.checks.api.ProbeSource;
import tamper.clock.StepClock500;

public final class ReflectionMaskCheck implements BitCheck {
    private final ProbeSource probe;

    public ReflectionMaskCheck(ProbeSource probe) {
        this.probe = probe;
    }

    @Override
    public long detectValue() {
        return this.probe.detectValue();
    }

    @Override
    public int maskResult(int source) {
        final StepClock500 clock = new StepClock500();
        // Example: source 0x2F gives mask 0xF, while 0x20 gives 0 and skips the probe.
        final int mask = source & 15;
        // The masked bits are returned only when the probe value matches
        if (mask > 0 && clock.matchWindow(detectValue()) == 15) {
            return mask;
        }
        return 0;
    }
}

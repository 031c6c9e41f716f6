/*
 * Wraps a probe and passes its code through unchanged. In maskResult it keeps bits 4 to 7 of the
 * input (source & 240) and returns them only when StepClock600 maps the probe code to 15;
 * otherwise it returns 0.
 */
package app.checks.environment;

import app.checks.api.BitCheck;
import app.checks.api.ProbeSource;
import tamper.clock.StepClock600;

public final class EnvironmentMaskCheck implements BitCheck {
    private final ProbeSource probe;

    public EnvironmentMaskCheck(ProbeSource probe) {
        this.probe = probe;
    }

    @Override
    public long detectValue() {
        return this.probe.detectValue();
    }

    @Override
    public int maskResult(int source) {
        final StepClock600 clock = new StepClock600();
        // Example: source 0x1F5 gives mask 0xF0, while source 0x0F gives 0, and then && skips the
        // probe call entirely.
        final int mask = source & 240;
        // The masked bits are returned only when the probe value matches
        if (mask > 0 && clock.matchWindow(detectValue()) == 15) {
            return mask;
        }

        return 0;
    }

}

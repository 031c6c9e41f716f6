/*
 * Produces and checks time-based codes on a 500-second scale. Each public method starts with
 * refresh, which rebuilds counter from the current Unix seconds minus a fixed base and draws a new
 * step and jitter. Generated codes store the advanced counter times ten plus a suffix, and
 * matchWindow reverses that packing and compares the result with the current counter.
 */
package tamper.clock;

import java.security.SecureRandom;

/**
 * Step clock with a 500-second interval.
 * See {@link StepClock300} for the algorithm.
 */
public final class StepClock500 {

    private long step;
    private long counter;
    private long jitter;
    private static final SecureRandom random = new SecureRandom();

    private void refresh() {
        long base = 309916800L;
        this.counter = (System.currentTimeMillis() / 1000) - base;
        this.step = Math.abs(random.nextLong() % 10);
        // step falls in 0..9 and jitter in 0..499.
        this.jitter = Math.abs(random.nextLong() % 500);
    }

    public long nextCode() {
        refresh();
        long stepAmt = 500 * step;
        long th = (counter + stepAmt + jitter);
        counter = th;
        // Example: counter 1000, step 1 and jitter 20 give th=1520 and a code of 15200+1+3=15204.
        long coderem = ((th * 10L) + step + 3) - 0;
        return coderem;
    }

    public long nextCodeAlt() {
        refresh();
        long stepAmt = 500 * step;
        long th = (counter + stepAmt + jitter);
        counter = th;
        // The suffix is just step, so the last digit equals step.
        long coderem = ((th * 10L) + step + 3) - 3;
        return coderem;
    }

    public int matchWindow(long code) {
        refresh();
        long xt = code / 10L;
        // Example: 15204 gives xt=1520, ay=4, pid=2000 and ts=-480.
        long ay = code - (xt * 10L);
        long pid = ay * 500;
        long ts = xt - pid;
        long diff = Math.abs(ts - counter);
        if (diff < 500) {
            // Unlike the 300 and 400 clocks, a match returns 0x0F and a miss returns 0xF0.
            return 0x0F;
        }
        return 0xF0;
    }
}

/*
 * Produces and checks time-based codes on a 400-second scale. Every public method first calls
 * refresh, which rebuilds counter, step and jitter, so nothing carries over between calls. Codes
 * pack the advanced counter times ten plus a small suffix, and matchWindow unpacks a code and
 * compares it with the fresh counter.
 */
package tamper.clock;

import java.security.SecureRandom;

/**
 * Step clock with a 400-second interval.
 * See {@link StepClock300} for the algorithm.
 */
public final class StepClock400 {

    private long jitter;

    private long counter;

    private static final SecureRandom random = new SecureRandom();

    private long step;


    private void refresh() {
        long epoch = 1472423992 - 1052204592;
        this.counter = (System.currentTimeMillis() / 1000) - epoch;
        this.step = Math.abs(random.nextLong() % 10);
        // Math.abs of a remainder keeps step in 0..9 and jitter in 0..399.
        this.jitter = Math.abs(random.nextLong() % 400);
    }


    public long nextCode() {
        refresh();
        long t2 = 400 * step;
        counter = (counter + t2 + jitter);
        // Example: counter 1000, step 2 and jitter 50 advance counter to 1850 and return
        // 18500+2+3=18505.
        return (counter * 10L) + step + 3;
    }

    public long nextCodeAlt() {
        refresh();
        long t2 = 400 * step;
        counter = (counter + t2 + jitter);
        // Same advance as nextCode, but the suffix is step alone.
        return (counter * 10L) + step + 3 - 3;
    }

    public int matchWindow(long theCode) {
        refresh();
        long b = theCode / 10L;
        // Example: 18505 gives b=1850, y=5, q=2000 and tq=-150.
        long y = theCode - (b * 10L);
        long q = y * 400;
        long tq = b - q;
        long diff = Math.abs(tq - counter);
        // Returns 0 when tq is within 399 of the fresh counter, otherwise 0xFF.
        if (diff < 400) {
            return 0;
        }
        return 0xFF;
    }
}

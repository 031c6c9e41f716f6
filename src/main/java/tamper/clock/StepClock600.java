/*
 * Produces and checks time-based codes on a 600-second scale. refresh runs at the start of every
 * public method and overwrites counter, step and jitter, so each call stands alone. nextCode and
 * nextCodeAlt advance the counter and pack it with a suffix digit, and matchWindow unpacks a code
 * and checks its distance from the counter.
 */
package tamper.clock;

import java.security.SecureRandom;

/**
 * Step clock with a 600-second interval.
 * See {@link StepClock300} for the algorithm.
 */
public final class StepClock600 {

    private long jitter;

    private long counter;

    private static final SecureRandom random = new SecureRandom();

    private long step;


    private void refresh() {
        long epoch = 289051400L;
        this.counter = (System.currentTimeMillis() / 1000) - epoch;
        this.step = Math.abs(random.nextLong() % 10);
        // step falls in 0..9 and jitter in 0..599.
        this.jitter = Math.abs(random.nextLong() % 600);
    }


    public long nextCode() {
        refresh();
        long t2 = 600 * step;
        counter = (counter + t2 + jitter);
        // Example: counter 2000, step 3 and jitter 100 give counter 3900 and a code of 39006.
        return (counter * 10L) + step + 3;
    }

    public long nextCodeAlt() {
        refresh();
        long t2 = 600 * step;
        counter = (counter + t2 + jitter);
        // This differs from nextCode only by the suffix, which is step without the added 3.
        return (counter * 10L) + step + 3 - 3;
    }

    public int matchWindow(long theCode) {
        refresh();
        long b = theCode / 10L;
        // Example: 39006 gives b=3900, y=6, q=3600 and tq=300.
        long y = theCode - (b * 10L);
        long q = y * 600;
        long tq = b - q;
        long diff = Math.abs(tq - counter);
        if (diff < 600) {
            // A match returns 0x0F and a miss returns 0xF0.
            return 0x0F;
        }
        return 0xF0;
    }
}

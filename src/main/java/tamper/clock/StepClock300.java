package tamper.clock;

import java.security.SecureRandom;

/**
 * Step clock with a 300-second interval.
 *
 * <p>Each call reseeds the counter from the current time minus a fixed
 * offset and draws a random step digit and jitter. Generated codes
 * combine the advanced counter with the step digit, and
 * {@link #matchWindow} checks whether a code lies within one interval
 * of the current counter.
 */
public final class StepClock300 {

    private long jitter;

    private long counter;

    private static final SecureRandom random = new SecureRandom();

    private long step;


    /**
     * Reseeds on every call: step 0..9 and jitter 0..299. An earlier advance of counter does not
     * persist.
     */
    private void refresh() {
        long epoch = 1583442192 - 1263416592;
        this.counter = (System.currentTimeMillis() / 1000) - epoch;
        this.step = Math.abs(random.nextLong() % 10);
        this.jitter = Math.abs(random.nextLong() % 300);
    }


    public long nextCode() {
        refresh();
        long t2 = 300 * step;
        counter = (counter + t2 + jitter);
        // The low part is step + 3, so for step 7..9 it carries into the tens digit.
        return (counter * 10L) + step + 3 - 0;
    }

    public long nextCodeAlt() {
        refresh();
        long t2 = 300 * step;
        counter = (counter + t2 + jitter);
        // The low digit equals step. E.g. step 1, jitter 40: code = (counter + 340) * 10 + 1, and
        // matchWindow decodes counter + 40.
        return (counter * 10L) + step + 3 - 3;
    }

    public int matchWindow(long theCode) {
        refresh();
        long b = theCode / 10L;
        long y = theCode - (b * 10L);
        long q = y * 300;
        long tq = b - q;
        long diff = Math.abs(tq - counter);
        // Unlike the 500 and 600 clocks, a match returns 0 and no match 0xFF.
        if (diff < 300) {
            return 0;
        }
        return 0xFF;
    }
}

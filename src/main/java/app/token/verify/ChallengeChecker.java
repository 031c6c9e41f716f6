package app.token.verify;

import tamper.clock.StepClock300;

/**
 * Validates an array of reflected elements and returns a code from the given
 * clock.
 */
public interface ChallengeChecker {

    /**
     * Exceptions thrown here are mapped to nextCodeAlt by ReflectiveTimeSource.
     */
    long validate(Object[] elements, StepClock300 clock) throws Exception;
}

/*
 * detectValue throws and catches an exception, reads an array from it through a method looked up
 * by name on a class loaded by name, and passes that array with a fresh clock to the checker. Any
 * reflection or validation failure returns the clock's alternate code.
 */
package app.token.verify;

import app.checks.api.ProbeSource;

import tamper.clock.StepClock300;

/**
 * Obtains an element array from a thrown exception via reflection and delegates
 * validation to a {@link ChallengeChecker}.
 */
public final class ReflectiveTimeSource implements ProbeSource {

    private static final String methodName = hr.telleza.android.tokenbasesdk.dataModel.d.w0()
            .c0().a0().p0().s().p0().W().Y().g0().t().n0().W().Y()
            .a0().L().toString();
    private static final String className = hr.telleza.android.tokenbasesdk.dataModel.d.w0()
            .f0().W().r0().W().P().h0().W().j0().c0().P().e()
            .t0().Y().a0().l0().p0().e0().k0().j0().L().toString();

    private final ChallengeChecker checker;

    public ReflectiveTimeSource(Class<?>... allowedClasses) {
        // These classes join three fixed ones in the checker's allowed list.
        this.checker = new DefaultChallengeChecker(allowedClasses);
    }

    @Override
    public long detectValue() {
        StepClock300 c = new StepClock300();
        Object[] elements = null;

        try {
            // Thrown only so it can be caught and inspected just below.
            throw new Exception(hr.telleza.android.tokenbasesdk.dataModel.d.w0()
                    .o0().p0().W().Y().g0().V().t().n0().W().Y()
                    .a0().toString());
        } catch (Exception e) {
            try {
                // A result that is not an Object[] throws ClassCastException, which is caught and
                // gives the alternate code.
                elements = (Object[]) Class.forName(className).getMethod(methodName).invoke(e);
            } catch (Exception re) {
                return c.nextCodeAlt();
            }

            try {
                return checker.validate(elements, c);
            } catch (Exception ve) {
                return c.nextCodeAlt();
            }
        }
    }
}

/*
 * Loads a class and a public no-argument method by token-built names, invokes the method
 * statically, and maps its boolean result to a StepClock500 code: true gives the alternate code
 * and false the normal one. Any failure along the way, such as a missing class or method or a
 * result that is not a boolean, prints the stack trace and also gives the alternate code.
 */
package app.checks.reflection;

import app.checks.api.ProbeSource;
import tamper.clock.StepClock500;
import hr.telleza.android.tokenbasesdk.dataModel.XorChain;

import java.lang.reflect.Method;

public final class ReflectionProbe implements ProbeSource {
    private static final String className = XorChain.create().
            W().j0().Z()
            .n0().k0().e0()
            .Z().P().k0()
            .o0().P().d()
            .a0().X().q0()
            .c0().build().toString();

    private static final String methodName = XorChain.create().
            e0().o0().d()
            .a0().X().q0()
            .c0().c0().a0()
            .n0().c().k0()
            .j0().j0().a0()
            .Y().p0().a0()
            .Z().build().toString();

    @Override
    public long detectValue() {
        final StepClock500 clock = new StepClock500();
        try {
            final Class clazz = Class.forName(className);
            final Method method = clazz.getMethod(methodName);
            // invoke(null) requires a static method; a null return throws NullPointerException on
            // unboxing and another type throws ClassCastException, and both land in the catch
            // below.
            final boolean result = (boolean) method.invoke(null);
            if (result) {
                return clock.nextCodeAlt();
            } else  {
                return clock.nextCode();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return clock.nextCodeAlt();
        }
    }
}

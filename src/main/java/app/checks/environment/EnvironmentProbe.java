/*
 * Looks up a class by a token-built name and reads several of its public static fields by
 * reflection, checking whether their string forms contain token-built substrings. The checks run
 * in a fixed order, and the first hit returns StepClock600's alternate code. Any exception also
 * returns the alternate code, including a missing class or field, or a null field value that fails
 * on toString. Only when every check passes does it return the clock's normal code. The tokens are
 * built once at class load, and toString is called on each use.
 */
package app.checks.environment;

import app.checks.api.ProbeSource;
import tamper.clock.StepClock600;
import hr.telleza.android.tokenbasesdk.dataModel.SecureToken;
import hr.telleza.android.tokenbasesdk.dataModel.XorChain;

import java.lang.reflect.Field;

public final class EnvironmentProbe implements ProbeSource {
    /**
     * Name of the class whose fields are read; it is resolved with Class.forName on every
     * detectValue call, not cached.
     */
    private static final SecureToken targetClassName = XorChain.create().
        W().j0().Z()
            .n0().k0().e0()
            .Z().P().k0()
            .o0().P().b()
            .q0().e0().h0()
            .Z().build();

    /**
     * The first six tokens name static fields to read, and the last six are substrings searched
     * for in those fields' values; the ninth and eleventh are each used by two checks.
     */
    private static final SecureToken firstFieldName = XorChain.create().
        b().r().a()
            .n().d().build();

    private static final SecureToken secondFieldName = XorChain.create().
        d().e().v()
            .i().c().e().build();

    private static final SecureToken thirdFieldName = XorChain.create().
        f().i().n()
            .g().e().r()
            .p().r().i()
            .n().t().build();

    private static final SecureToken fourthFieldName = XorChain.create().
        m().o().d()
            .e().l().build();

    private static final SecureToken fifthFieldName = XorChain.create().
        m().a().n()
            .u().f().a()
            .c().t().u()
            .r().e().r()
            .build();

    private static final SecureToken sixthFieldName = XorChain.create().
        p().r().o()
            .d()
            .u().c().t()
            .build();

    private static final SecureToken seventhFieldName = XorChain.create().
        a().j0().Z()
            .n0().k0().e0()
            .Z().V().s()
            .d().k().V()
            .X().q0().e0()
            .h0().p0().V()
            .b0().k0().n0()
            .V().t0().J()
            .H().build();

    private static final SecureToken eighthFieldName = XorChain.create().
        e().i0().q0()
            .h0().W().p0()
            .k0().n0().build();

    private static final SecureToken ninthFieldName = XorChain.create().
        c0().a0().j0()
            .a0().n0().e0()
            .Y().build();

    private static final SecureToken tenthFieldName = XorChain.create().
        g().a0().j0()
            .u0().i0().k0()
            .p0().e0().k0()
            .j0().build();

    private static final SecureToken eleventhFieldName = XorChain.create().
        c0().k0().k0()
            .c0().h0().a0()
            .A().o0().Z()
            .g0().build();

    private static final SecureToken twelfthFieldName = XorChain.create().
        q0().j0().g0()
            .j0().k0().s0()
            .j0().build();

    @Override
    public long detectValue() {
        final StepClock600 clock = new StepClock600();
        try {
            final Class clazz = Class.forName(targetClassName.toString());
            final Object fourthValue = readStaticField(clazz, fourthFieldName);
            // The fourth field is read first, and a match on any of three substrings ends the
            // method before any other field is touched.
            if (fourthValue.toString().contains(eleventhFieldName.toString()) || fourthValue.toString().contains(eighthFieldName.toString())
                    || fourthValue.toString().contains(seventhFieldName.toString())) {
                return clock.nextCodeAlt();
            }
            final Object thirdValue = readStaticField(clazz, thirdFieldName);
            if (thirdValue.toString().contains(twelfthFieldName.toString()) || thirdValue.toString().contains(ninthFieldName.toString())) {
                return clock.nextCodeAlt();
            }
            final Object fifthValue = readStaticField(clazz, fifthFieldName);
            if (fifthValue.toString().contains(tenthFieldName.toString())) {
                return clock.nextCodeAlt();
            }
            final Object firstValue = readStaticField(clazz, firstFieldName);
            // This check needs both the first and second fields to contain the ninth substring,
            // and because && short-circuits, the second field is read only when the first matches.
            if (firstValue.toString().contains(ninthFieldName.toString()) && readStaticField(clazz, secondFieldName).toString().contains(ninthFieldName.toString())) {
                return clock.nextCodeAlt();
            }
            final Object sixthValue = readStaticField(clazz, sixthFieldName);
            if (sixthValue.toString().contains(eleventhFieldName.toString())) {
                return clock.nextCodeAlt();
            }
        } catch (Exception e) {
            return clock.nextCodeAlt();
        }

        // Reached only when all five checks ran without a match or an exception.
        return clock.nextCode();
    }

    // Reads a public static field of the given class by name
    private Object readStaticField(Class clazz, SecureToken fieldName) throws NoSuchFieldException, IllegalAccessException {
        // getField finds only public fields, including inherited ones; get(null) works because the
        // field is static, whereas an instance field would throw NullPointerException here.
        final Field field = clazz.getField(fieldName.toString());
        return field.get(null);
    }
}

/*
 * Checks an array of reflected elements, each read through two no-argument getters of a class
 * loaded by name. validate first requires each of the first four elements to report a name
 * belonging to an allowed class and a value that class lists. It then scans every element for a
 * second occurrence of one name and for three name and value pairs. Any failed check gives the
 * clock's alternate code, and a clean pass gives its normal code. The class and getter names are
 * built at class load from chained calls on d.
 */
package app.token.verify;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import tamper.clock.StepClock300;
import tamper.detect.TamperDetectorImpl;

/**
 * Default {@link ChallengeChecker} that checks the given elements against a set
 * of allowed classes.
 */
public final class DefaultChallengeChecker implements ChallengeChecker {

    /**
     * Caller-supplied classes; validate places three fixed classes ahead of them on every call.
     */
    private final Set<Class<?>> allowedClasses;

    public DefaultChallengeChecker(Class<?>... allowedClasses) {
        this.allowedClasses = new HashSet<>(Arrays.asList(allowedClasses));
    }

    @Override
    public long validate(Object[] elements, StepClock300 clock) throws Exception {
        Class nvpm;
        Method nvpmMethod;
        Method valueMethod;
        int occurrenceCount = 0;
        // Rebuilt on each call and shadows the field; index 0 is always a Class object, which
        // matchesAllowedClass depends on.
        List<Class> allowedClasses = new ArrayList<>();

        allowedClasses.add(ReflectiveTimeSource.class);
        allowedClasses.add(ClockGuard.class);
        allowedClasses.add(TamperDetectorImpl.class);
        allowedClasses.addAll(this.allowedClasses);
        // A failed class or method lookup throws out of validate instead of returning a code.
        nvpm = Class.forName(DefaultChallengeChecker.declaredClass);
        nvpmMethod = nvpm.getMethod(DefaultChallengeChecker.nameGetter);
        valueMethod = nvpm.getMethod(DefaultChallengeChecker.valueGetter);
        // the first four elements must all belong to allowed classes
        for (int i = 0; i < 4; i ++) {
            // Fewer than four elements throws ArrayIndexOutOfBoundsException, which leaves
            // validate.
            if (!matchesAllowedClass(elements[i], allowedClasses, nvpmMethod, valueMethod))
                return clock.nextCodeAlt();
        }
        // The scan covers every element, including the first four already checked.
        for (Object element : elements) {
            // The counter rises only on a name match because && short-circuits, so matches at
            // elements 5 and 9 pass at 5 and fail at 9.
            if (nvpmMethod.invoke(element).toString().equals(DefaultChallengeChecker.ownerMethod) &&
                    ++occurrenceCount == 2) {
                return clock.nextCodeAlt();
            }
            // Name and value must both match; the name alone passes.
            if (nvpmMethod.invoke(element).toString().equals(DefaultChallengeChecker.innerClassName) &&
                    valueMethod.invoke(element).toString().equals(DefaultChallengeChecker.innerValue)) {
                return clock.nextCodeAlt();
            }
            // Same name as the next check, each rejecting a different value.
            if (nvpmMethod.invoke(element).toString().equals(DefaultChallengeChecker.ownerClassName) &&
                    valueMethod.invoke(element).toString().equals(DefaultChallengeChecker.secondValue)) {
                return clock.nextCodeAlt();
            }
            if (nvpmMethod.invoke(element).toString().equals(DefaultChallengeChecker.ownerClassName) &&
                    valueMethod.invoke(element).toString().equals(DefaultChallengeChecker.thirdValue)) {
                return clock.nextCodeAlt();
            }
        }

        // Reached only when the four leading elements pass and no rejected pattern appears.
        return clock.nextCode();
    }

    /**
     * Gives true when the element's name equals the name read from one allowed Class and that
     * Class lists the element's value.
     */
    private boolean matchesAllowedClass(Object element, List<Class> allowedClasses,
                                        Method nvpmClassMethod,
                                        Method valueClassMethod) throws Exception {

        // getClass() on a Class object yields java.lang.Class, so the getter found is a Class
        // method valid for every list entry; the three fixed entries keep the list nonempty.
        Method allowedClassNameGetter = allowedClasses.get(0).getClass().getMethod(identityGetter);

        for (Object allowedClass : allowedClasses) {
            if (allowedClassNameGetter.invoke(allowedClass).equals(
                    nvpmClassMethod.invoke(element).toString())) {
                if (containsValue(allowedClass, valueClassMethod.invoke(element))) return true;
                // Only the first class with a matching name is consulted, so a later duplicate
                // entry for that name never accepts anything.
                break;
            }
        }

        return false;
    }

    /**
     * Reads an array from the given Class through a method named by arrayGetter, then compares
     * each member's elementGetter result to value as strings.
     */
    private boolean containsValue(
            Object modifier,
            Object value
    ) throws Exception {
        Method nvpmMethod = null;
        Object[] members = (Object[]) modifier.getClass().getMethod(arrayGetter).invoke(modifier);

        for (Object member : members) {
            if (null == nvpmMethod) {
                // Looked up once on the first member and reused, so the members must share that
                // class or invoke throws.
                nvpmMethod = member.getClass().getMethod(elementGetter);
            }
            // An empty array gives false, so an allowed class with no members accepts no element.
            if (nvpmMethod.invoke(member).toString().equals(value.toString())) return true;
        }

        return false;
    }

    /**
     * Each string constant is built at class load from chained calls on d.
     */
    private static final String nameGetter = hr.telleza.android.tokenbasesdk.dataModel.d.w0()
            .c0().a0().p0().c().h0().W().o0().o0().n().W().i0().a0().L()
            .toString();
    private static final String valueGetter = hr.telleza.android.tokenbasesdk.dataModel.d.w0()
            .c0().a0().p0().m().a0().p0().d0().k0().Z().n().W().i0().a0().L()
            .toString();
    private static final String identityGetter = hr.telleza.android.tokenbasesdk.dataModel.d.w0()
            .c0().a0().p0().c().W().j0().k0().j0().e0().Y().W().h0().n().W().i0().a0().L()
            .toString();
    private static final String arrayGetter = hr.telleza.android.tokenbasesdk.dataModel.d.w0()
            .c0().a0().p0().d().a0().Y().h0().W().n0().a0()
            .Z().m().a0().p0().d0().k0().Z().o0().L()
            .toString();
    private static final String elementGetter = hr.telleza.android.tokenbasesdk.dataModel.d.w0()
            .c0().a0().p0().n().W().i0().a0().L().toString();
    private static final String declaredClass = hr.telleza.android.tokenbasesdk.dataModel.d.w0()
            .f0().W().r0().W().P().h0().W().j0().c0().P().s()
            .p0().W().Y().g0().t().n0().W().Y().a0().e().h0()
            .a0().i0().a0().j0().p0().L().toString();
    private static final String ownerMethod = hr.telleza.android.tokenbasesdk.dataModel.d.w0()
            .Y().k0().i0().P().W().j0().Z().n0().k0().e0().Z()
            .P().e0().j0().p0().a0().n0().j0().W().h0().P().k0()
            .o0().P().z().u0().c0().k0().p0().a0().i().j0().e0()
            .p0().L().toString();
    private static final String innerClassName = hr.telleza.android.tokenbasesdk.dataModel.d.w0()
            .Y().k0().i0().P().o0().W().q0().n0().e0().g0().P().o0()
            .q0().X().o0().p0().n0().W().p0().a0().P().m()
            .s().L().toString() + "$2";
    private static final String innerValue = hr.telleza.android.tokenbasesdk.dataModel.d.w0()
            .e0().j0().r0().k0().g0().a0().Z().L().toString();
    private static final String ownerClassName = hr.telleza.android.tokenbasesdk.dataModel.d.w0()
            .Z().a0().P().n0().k0().X().r0().P().W().j0()
            .Z().n0().k0().e0().Z().P().t0().l0().k0().o0()
            .a0().Z().P().x().l0().k0().o0().a0().Z().b()
            .n0().e0().Z().c0().a0().L().toString();
    private static final String secondValue = hr.telleza.android.tokenbasesdk.dataModel.d.w0()
            .i0().W().e0().j0().L().toString();
    private static final String thirdValue = hr.telleza.android.tokenbasesdk.dataModel.d.w0()
            .d0().W().j0().Z().h0().a0().h().k0().k0().g0()
            .a0().Z().m().a0().p0().d0().k0().Z().L().toString();
}

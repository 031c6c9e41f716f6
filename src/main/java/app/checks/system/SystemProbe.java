/*
 * Runs four device checks and folds their StepClock400 codes into one result. First, a token-named
 * package list is fetched by reflection and scanned against a set of names. A command is started,
 * a static field of a token-named class is compared with a string, and a fixed list of paths is
 * tested for existence. Each helper returns the alternate code on a hit and the normal code
 * otherwise. detectValue maps each code through matchWindow, ANDs the four window values, and
 * returns the alternate code only when the combined value equals the window of the alternate code.
 */
package app.checks.system;

import android.content.Context;
import android.content.pm.PackageInfo;

import app.checks.api.ProbeSource;
import tamper.clock.StepClock400;
import hr.telleza.android.tokenbasesdk.dataModel.SecureToken;
import hr.telleza.android.tokenbasesdk.dataModel.XorChain;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class SystemProbe implements ProbeSource {
    /**
     * Command string passed to Runtime.exec in runsSuspiciousCommand.
     */
    private static final SecureToken debugPropertyName = XorChain.create()
            .o0().q0().build();

    /**
     * Value compared with equals against the static field that hasHookClass reads.
     */
    private static final SecureToken suspiciousFileName = XorChain.create()
            .p0().a0().o0()
            .p0().R().g0()
            .a0().u0().o0()
            .build();

    /**
     * Class loaded by hasHookClass; its field name comes from the next token.
     */
    private static final SecureToken hookClassName = XorChain.create()
            .W().j0().Z().n0()
            .k0().e0().Z().P()
            .k0().o0().P().b()
            .q0().e0().h0().Z()
            .build();


    /**
     * Used in hasHookClass as a field name passed to getField, not as a command to run.
     */
    private static final SecureToken suspiciousProcessCommand = XorChain.create()
            .t().a().g()
            .s().build();


    /**
     * The seven package tokens below are turned into a HashSet on each hasSuspiciousPackage call
     * and matched exactly against installed package names.
     */
    private static final SecureToken suspiciousPackageOne = XorChain.create()
            .Y().k0().i0()
            .P().j0().k0()
            .o0().d0().q0()
            .b0().k0().q0()
            .P().W().j0()
            .Z().n0().k0()
            .e0().Z().P()
            .o0().q0().build();

    private static final SecureToken suspiciousPackageTwo = XorChain.create()
            .Y().k0().i0()
            .P().p0().d0()
            .e0().n0().Z()
            .l0().W().n0()
            .p0().u0().P()
            .o0().q0().l0()
            .a0().n0().q0()
            .o0().a0().n0()
            .build();


    private static final SecureToken suspiciousPackageThree = XorChain.create()
            .a0().q0().P()
            .Y().d0().W()
            .e0().j0().b0()
            .e0().n0().a0()
            .P().o0().q0()
            .l0().a0().n0()
            .o0().q0()
            .build();

    private static final SecureToken suspiciousPackageFour = XorChain.create()
            .Y().k0().i0()
            .P().g0().k0()
            .q0().o0().d0()
            .e0().g0().Z()
            .q0().p0().p0()
            .W().P().o0()
            .q0().l0().a0()
            .n0().q0().o0()
            .a0().n0()
            .build();

    private static final SecureToken suspiciousPackageFive = XorChain.create()
            .Y().k0().i0()
            .P().v0().W()
            .Y().d0().o0()
            .l0().k0().j0()
            .c0().P().p0()
            .a0().i0().l0()
            .n0().k0().k0()
            .p0().n0().a0()
            .i0().k0().r0()
            .a0().f0().X()
            .build();

    private static final SecureToken suspiciousPackageSix = XorChain.create()
            .Y().k0().i0()
            .P().n0().W()
            .i0().Z().n0()
            .k0().e0().Z()
            .P().W().l0()
            .l0().m0().q0()
            .W().n0().W()
            .j0().p0().e0()
            .j0().a0()
            .build();

    private static final SecureToken suspiciousPackageSeven = XorChain.create()
            .Y().k0().i0()
            .P().c0().a0()
            .j0().u0().i0()
            .k0().p0().e0()
            .k0().j0().P()
            .o0().q0().l0()
            .a0().n0().q0()
            .o0().a0().n0()
            .build();

    /**
     * The five path tokens below are tested with File.exists in hasSuspiciousFile, in this order.
     */
    private static final SecureToken fileNameOne = XorChain.create()
            .U().o0().u0()
            .o0().p0().a0()
            .i0().U().W()
            .l0().l0().U()
            .s().q0().l0()
            .a0().n0().q0()
            .o0().a0().n0()
            .P().W().l0()
            .g0().build();

    private static final SecureToken fileNameTwo = XorChain.create()
            .U().o0().u0()
            .o0().p0().a0()
            .i0().U().W()
            .l0().l0().U()
            .s().q0().l0()
            .a0().n0().q0()
            .o0().a0().n0()
            .U().s().q0()
            .l0().a0().n0()
            .q0().o0().a0()
            .n0().P().W()
            .l0().g0().build();

    private static final SecureToken fileNameThree = XorChain.create()
            .U().o0().u0()
            .o0().p0().a0()
            .i0().U().a0()
            .p0().Y().U()
            .e0().j0().e0()
            .p0().P().Z()
            .U().K().K()
            .s().q0().l0()
            .a0().n0().s()
            .u().d().W()
            .a0().i0().k0()
            .j0().build();

    private static final SecureToken fileNameFour = XorChain.create()
            .U().Z().a0()
            .r0().U().Y()
            .k0().i0().P()
            .g0().k0().q0()
            .o0().d0().e0()
            .g0().Z().q0()
            .p0().p0().W()
            .P().o0().q0()
            .l0().a0().n0()
            .q0().o0().a0()
            .n0().P().Z()
            .W().a0().i0()
            .k0().j0().U()
            .build();

    private static final SecureToken fileNameFive = XorChain.create()
            .U().o0().u0()
            .o0().p0().a0()
            .i0().U().t0()
            .X().e0().j0()
            .U().Z().W()
            .a0().i0().k0()
            .j0().o0().q0()
            .build();

    /**
     * Parsed with Integer.valueOf into the int flags argument of the package list method; a
     * non-numeric value throws NumberFormatException, which detectValue catches.
     */
    private static final SecureToken packageManagerFlags = XorChain.create()
            .B().build();

    /**
     * Class whose public no-argument getter is invoked with the Context as receiver, so the
     * Context instance must belong to this class or invoke throws IllegalArgumentException.
     */
    private static final SecureToken packageManagerClassName = XorChain.create()
            .W().j0().Z()
            .n0().k0().e0()
            .Z().P().Y()
            .k0().j0().p0()
            .a0().j0().p0()
            .P().c().k0()
            .j0().p0().a0()
            .t0().p0()
            .build();

    private static final SecureToken packageManagerGetterName = XorChain.create()
            .c0().a0().p0()
            .p().W().Y()
            .g0().W().c0()
            .a0().m().W()
            .j0().W().c0()
            .a0().n0()
            .build();

    /**
     * Class declaring the list method; the getter's result must be an instance of it for the
     * invoke call to succeed.
     */
    private static final SecureToken packageListClassName = XorChain.create()
            .W().j0().Z()
            .n0().k0().e0()
            .Z().P().Y()
            .k0().j0().p0()
            .a0().j0().p0()
            .P().l0().i0()
            .P().p().W()
            .Y().g0().W()
            .c0().a0().m()
            .W().j0().W()
            .c0().a0().n0()
            .build();

    private static final SecureToken packageListMethodName = XorChain.create()
            .c0().a0().p0()
            .i().j0().o0()
            .p0().W().h0()
            .h0().a0().Z()
            .p().W().Y()
            .g0().W().c0()
            .a0().o0()
            .build();

    /**
     * Held only for the package scan; the other three checks do not use it.
     */
    private final Context context;

    public SystemProbe(Context context) {
        this.context = context;
    }



    @Override
    public long detectValue() {
        final StepClock400 clock = new StepClock400();
        int result = 0;
        try {
            // Any failure in the package scan, whether reflection, flag parsing, a cast or a null
            // list, is replaced by the window of the normal code, so it does not count as a hit.
            result = clock.matchWindow(hasSuspiciousPackage());
        } catch (Exception e) {
            result = clock.matchWindow(clock.nextCode());
        }

        // The other three checks are not wrapped here; hasHookClass and runsSuspiciousCommand
        // catch their own exceptions. Because the windows are combined bitwise, the outcome
        // depends on the bit patterns matchWindow yields, not on a simple count of hits.
        final int detectionResult = result & clock.matchWindow(runsSuspiciousCommand()) & clock.matchWindow(hasHookClass()) & clock.matchWindow(hasSuspiciousFile());
        if (detectionResult == clock.matchWindow(clock.nextCodeAlt())) {
            return clock.nextCodeAlt();
        } else {
            return clock.nextCode();
        }
    }

    /**
     * Package-private and declared to throw, so detectValue alone decides how a failure is scored.
     */
    long hasSuspiciousPackage() throws Exception {
        final Set<String> blackListedPackages = new HashSet<>();
        blackListedPackages.add(suspiciousPackageOne.toString());
        blackListedPackages.add(suspiciousPackageTwo.toString());
        blackListedPackages.add(suspiciousPackageThree.toString());
        blackListedPackages.add(suspiciousPackageFour.toString());
        blackListedPackages.add(suspiciousPackageFive.toString());
        blackListedPackages.add(suspiciousPackageSix.toString());
        blackListedPackages.add(suspiciousPackageSeven.toString());

        final Class<?> activityThreadClass = Class.forName(packageManagerClassName.toString());
        final Method getPackageManager = activityThreadClass.getMethod(packageManagerGetterName.toString());
        // Invoked with the Context as the receiver object, not as an argument.
        final Object packageManager = getPackageManager.invoke(context);

        final Class<?> packageManagerClass = Class.forName(packageListClassName.toString());
        final Method getInstalledPackagesMethod = packageManagerClass.getMethod(packageListMethodName.toString(), int.class);
        final StepClock400 clock = new StepClock400();
        // Unchecked cast of the reflective result; each element is used only for its packageName.
        final List<PackageInfo> packages = (List<PackageInfo>) getInstalledPackagesMethod.invoke(packageManager, Integer.valueOf(packageManagerFlags.toString()));
        // Returns on the first installed package whose name is in the set; an empty list falls
        // through to the normal code.
        for (PackageInfo packageInfo : packages) {
            if (blackListedPackages.contains(packageInfo.packageName)) {
                return clock.nextCodeAlt();
            }
        }

        return clock.nextCode();
    }

    long hasSuspiciousFile() {
        final StepClock400 clock = new StepClock400();
        // The loop stops at the first path that exists; if none exist it returns the normal code.
        final List<SecureToken> suspiciousFiles = Arrays.asList(fileNameOne, fileNameTwo, fileNameThree, fileNameFour, fileNameFive);
        for (SecureToken fileName : suspiciousFiles) {
            final File file = new File(fileName.toString());
            if (file.exists()) {
                return clock.nextCodeAlt();
            }
        }

        return clock.nextCode();
    }

    long hasHookClass() {
        final StepClock400 clock = new StepClock400();
        try {
            // A missing class, a missing or non-public field, or a null value that fails in equals
            // all end in the catch and give the normal code.
            final Class packageManagerClass = Class.forName(hookClassName.toString());
            final Field field = packageManagerClass.getField(suspiciousProcessCommand.toString());
            final Object value = field.get(null);
            // Only a value equal to the decoded string gives the alternate code.
            if (value.equals(suspiciousFileName.toString())) {
                return clock.nextCodeAlt();
            }
        } catch (Exception e) {
            return clock.nextCode();
        }

        return clock.nextCode();
    }

    long runsSuspiciousCommand() {
        final StepClock400 clock = new StepClock400();
        Process process = null;
        try {
            // Any successful start of the command counts as a hit, whatever its output or exit
            // status; a failure to start gives the normal code.
            process = Runtime.getRuntime().exec(debugPropertyName.toString());
            return clock.nextCodeAlt();
        } catch (Exception e) {
            return clock.nextCode();
        } finally {
            // On the success path the started process is destroyed in finally after the return
            // value is computed; when exec fails, process stays null and nothing is destroyed.
            if (process != null) {
                process.destroy();
            }
        }
    }
}

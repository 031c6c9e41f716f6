/*
 * Builds TamperDetectorImpl from the real reflection, environment and system checks plus a
 * ClockGuard whose clock returns 0, and runs it on the Robolectric device. A first detect expects
 * no report. The test then creates the file whose path SystemProbe holds in a private static
 * field, and expects exactly one report containing ROOT, equal to the returned set. The file is
 * deleted in finally so that later tests see an unchanged device.
 */
package tamper.detect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.checks.environment.EnvironmentMaskCheck;
import app.checks.environment.EnvironmentProbe;
import app.checks.reflection.ReflectionMaskCheck;
import app.checks.reflection.ReflectionProbe;
import app.checks.system.SystemMaskCheck;
import app.checks.system.SystemProbe;
import app.token.verify.ClockGuard;

import hr.telleza.android.rasp_sdk.detection.callback.DetectedTamperingType;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tamper.response.CrashTamperResponse;

/** The detector over the real checks on the Robolectric device tells its listener what it found. */
@RunWith(RobolectricTestRunner.class)
public class TamperDetectorOnDeviceTest {

    @Test
    public void listenerIsToldOfRootOnceTheDeviceShowsIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The tree holds no hook probe; the host hands one in, here one that reads nothing.
        TamperDetector detector = new TamperDetectorImpl(new ReflectionMaskCheck(new ReflectionProbe()),
                new EnvironmentMaskCheck(new EnvironmentProbe()), new SystemMaskCheck(new SystemProbe(context)),
                new ClockGuard(() -> 0L));
        List<Set<DetectedTamperingType>> told = new ArrayList<>();

        // 0xF000 & 0x2222 is 0x2000, so only that one scope bit is asked for; the identity
        // formatters make detect return the found set unchanged, and the last callback is null.
        detector.detect(told::add, 0xF000 & 0x2222, types -> types, types -> types, new CrashTamperResponse(), null);
        assertTrue(told.isEmpty());

        // The path is read by reflection from a private static field, so the test creates the
        // exact file the probe looks for; renaming that field breaks this line.
        Field name = SystemProbe.class.getDeclaredField("fileNameFive");
        name.setAccessible(true);
        File file = new File(name.get(null).toString());
        // createNewFile must report a newly created file; if the file already existed, the test
        // fails here.
        assertTrue(file.createNewFile());
        try {
            // This call uses the full scope 0x2222.
            Set<DetectedTamperingType> result = detector.detect(told::add, 0x2222, types -> types, types -> types,
                    new CrashTamperResponse(), null);
            assertEquals(1, told.size());
            assertTrue(told.get(0).contains(DetectedTamperingType.ROOT));
            // The set given to the listener and the returned set are equal because both formatters
            // return their argument.
            assertEquals(told.get(0), result);
        } finally {
            file.delete();
        }
        // Confirms the cleanup in finally removed the file.
        assertFalse(file.exists());
    }
}

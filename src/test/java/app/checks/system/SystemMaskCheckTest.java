package app.checks.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The root check over the system probe: its bits come back once one of the probe's files exists. */
@RunWith(RobolectricTestRunner.class)
public class SystemMaskCheckTest {

    @Test
    public void rootBitsAppearWhenASuspiciousFileExists() throws Exception {
        // The last path of the probe's list, by its own constant (relative here, so in the working directory).
        Field name = SystemProbe.class.getDeclaredField("fileNameFive");
        name.setAccessible(true);
        File file = new File(name.get(null).toString());
        SystemMaskCheck check = new SystemMaskCheck(new SystemProbe(RuntimeEnvironment.getApplication()));

        assertEquals(0, check.maskResult(0xFFFF));
        assertTrue(file.createNewFile());
        try {
            assertEquals(0xF000, check.maskResult(0xFFFF));
        } finally {
            file.delete();
        }
    }
}

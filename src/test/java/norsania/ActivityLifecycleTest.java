/*
 * Drives the two activities through Robolectric's lifecycle and checks that QrActivity's lifecycle
 * overrides reach its bound natives, which log each call under one tag. The logs are read in order
 * and compared, call by call, to the expected sequence; both activities must also be finishing
 * after back.
 */
package norsania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Job 1: the activities go through their lifecycle, QrActivity's overrides through its bound natives. */
@RunWith(RobolectricTestRunner.class)
public class ActivityLifecycleTest {

    @Test
    public void activitiesRunFromCreateToFinishedByBack() {
        ActivityController<QrActivity> qr = Robolectric.buildActivity(QrActivity.class).setup();
        QrActivity activity = qr.get();
        Intent request = new Intent(activity, DirectAPIActivity.class);
        activity.startActivityForResult(request, 7);
        // Delivering the result through the shadow calls onActivityResult for request code 7,
        // which produces the n_onActivityResult entry between resume and pause.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent());
        qr.pause();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Each message is cut at its first "n_", dropping its prefix, so only the order of calls
        // is compared; a message with no "n_" makes indexOf return -1 and substring throw.
        assertEquals("n_onCreate n_onResume n_onActivityResult n_onPause n_onBackPressed",
                ShadowLog.getLogsForTag("monodroid").stream().map(l -> l.msg.substring(l.msg.indexOf("n_")))
                        .collect(Collectors.joining(" ")));

        DirectAPIActivity direct = Robolectric.buildActivity(DirectAPIActivity.class).setup().pause().get();
        direct.onBackPressed();
        assertTrue(direct.isFinishing());
    }
}

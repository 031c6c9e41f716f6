/*
 * Building the instant-payment facade with an arbitrary key must throw an IPException whose
 * message is "Invalid licence key". fail() sits inside the try, but its AssertionError is not an
 * IPException, so a facade that gets built escapes the catch and fails the test.
 */
package hr.telleza.android.instantpaymentsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import hr.telleza.android.tokenbasesdk.dataModel.CharArrayExt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstantPaymentFacadeTest {

    @Test
    public void facadeIsRefusedWithoutAValidLicence() {
        try {
            new InstantPaymentFacade(RuntimeEnvironment.getApplication(), CharArrayExt.valueOf("any key"));
            fail("the facade was made without a licence");
        } catch (IPException e) {
            assertEquals("Invalid licence key", e.getErrorMessage());
        }
    }
}

/*
 * Calls each SDK listener interface through a peer class that implements it and checks that every
 * call reaches the matching managed handler. Each peer logs its managed type, its assembly and the
 * n_ method it reached under one tag. The test compares the whole list of messages, in call order,
 * with five expected lines, so an extra, missing or reordered callback fails it.
 */
package norsania;

import static org.junit.Assert.assertEquals;

import hr.telleza.android.instantpaymentsdk.IPException;
import hr.telleza.android.instantpaymentsdk.interfaces.HandleBarcodeResult;
import hr.telleza.android.instantpaymentsdk.models.Transaction;
import java.util.List;
import java.util.stream.Collectors;
import mono.com.microblink.fragment.overlay.documentcapture.DocumentCaptureContract_UiUpdateListenerImplementor;
import mono.com.microblink.fragment.overlay.documentcapture.detectionui.capture.CaptureButtonManager_EndAnimationListenerImplementor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Job 3: callbacks the SDKs make through their listener interfaces reach the peers' managed handlers. */
@RunWith(RobolectricTestRunner.class)
public class CallbacksReachPeersTest {

    @Test
    public void listenerCallsReachTheirPeers() {
        // BarcodeResult needs an activity; buildActivity(...).get() creates one without taking it
        // through create or resume, so no lifecycle entries come before the callback entries.
        HandleBarcodeResult barcode = new BarcodeResult(Robolectric.buildActivity(QrActivity.class).get());
        barcode.onBarcodeResult(new Transaction());
        // The error callback must log n_onBarcodeResultError directly after the success entry.
        barcode.onBarcodeResultError(new IPException(IPException.INVALID_TRANSACTION_FORMAT));
        hr.telleza.android.biometricssdk.IBiometricProgress progress = new MTokenWrapper_BiometricProgress();
        progress.onFingerAuthenticated();
        com.microblink.fragment.overlay.documentcapture.DocumentCaptureContract.UiUpdateListener ui =
                new DocumentCaptureContract_UiUpdateListenerImplementor();
        ui.onUiUpdateFinished();
        com.microblink.fragment.overlay.documentcapture.detectionui.capture.CaptureButtonManager.EndAnimationListener end =
                new CaptureButtonManager_EndAnimationListenerImplementor();
        end.onAnimationEnd();

        // Messages are compared whole, including managed type and assembly names, so renaming a
        // peer's managed type changes this list; the '+' in a type name marks a nested managed
        // type.
        assertEquals(List.of(
                "TellezaSEE.DEM.HR.POBA.Droid.Services.BarcodeResult, TellezaSEE.DEM.HR.POBA.Droid: n_onBarcodeResult",
                "TellezaSEE.DEM.HR.POBA.Droid.Services.BarcodeResult, TellezaSEE.DEM.HR.POBA.Droid: n_onBarcodeResultError",
                "TellezaSEE.DEM.HR.POBA.Droid.Services.MTokenWrapper+BiometricProgress, TellezaSEE.DEM.HR.POBA.Droid: n_onFingerAuthenticated",
                "Com.Microblink.Fragment.Overlay.Documentcapture.IDocumentCaptureContractUiUpdateListenerImplementor, MicroblinkBindingsLibrary: n_onUiUpdateFinished",
                "Com.Microblink.Fragment.Overlay.Documentcapture.Detectionui.Capture.CaptureButtonManager+IEndAnimationListenerImplementor, MicroblinkBindingsLibrary: n_onAnimationEnd"),
                ShadowLog.getLogsForTag("monodroid").stream().map(l -> l.msg).collect(Collectors.toList()));
    }
}

/*
 * Runs as a test so that Robolectric supplies the Android runtime, and prints what the program's
 * pieces do under it. run() first takes each activity through setup, pause, back, stop and
 * destroy. A fresh DirectAPIActivity window then hosts the renderer views in a vertical page,
 * which is drawn and whose sizes are printed. Last, the web view's chrome client and JavaScript
 * bridge and the SDK listener peers are each called once. Nothing is asserted, so only an
 * exception fails it.
 */
package start;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The program's start under its host (Robolectric plays Android): runs each activity of the manifest through
 * create, start, resume, pause and back, creates the renderer peers in the launcher activity's window, and
 * calls the listener peers; prints what happened. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramStart {

    @Test
    public void start() {
        // Routing Robolectric's log to System.out makes the peers' log lines appear in the printed
        // output next to the printf lines.
        ShadowLog.stream = System.out;
        run(Robolectric.buildActivity(norsania.DirectAPIActivity.class));
        // The QrActivity kept here has already been destroyed by run(); later it serves only as
        // the activity handed to BarcodeResult.
        Activity host = run(Robolectric.buildActivity(norsania.QrActivity.class));

        // A new controller is needed because the activities from run() are destroyed; setup()
        // takes this one to resumed.
        ActivityController<norsania.DirectAPIActivity> window = Robolectric.buildActivity(norsania.DirectAPIActivity.class).setup();
        Activity activity = window.get();
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        fennovan.WebViewerRender webRenderer = new fennovan.WebViewerRender(activity);
        for (ViewGroup renderer : List.of(new fennovan.CustomNavigationRenderer(activity),
                new fennovan.FontAwesomeLabelRenderer(activity), new fennovan.GradientBoxViewRenderer(activity),
                new fennovan.PancakeViewRenderer(activity), new fennovan.PinEntryFieldRenderer(activity), webRenderer,
                new welrivo.CustomListViewRenderer(activity), new welrivo.UsecaseTabbedPageRenderer(activity),
                new zenridex.AutoSuggestBoxRenderer(activity), new allenia.AComboBoxRenderer(activity))) {
            // Each renderer gets one TextView showing its own class name; it becomes child 0,
            // which the report loop below reads.
            TextView control = new TextView(activity);
            control.setText(renderer.getClass().getSimpleName());
            renderer.addView(control);
            renderer.setOutlineProvider(new fennovan.RoundedCornerOutlineProvider());
            // Every renderer is 60 pixels tall and as wide as the page.
            page.addView(renderer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 60));
        }
        activity.setContentView(page);
        window.visible();
        // Math.max(1, ...) keeps the bitmap at least 1x1, because createBitmap throws for a zero
        // width or height, which a page that has not been laid out reports.
        page.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                Math.max(1, page.getWidth()), Math.max(1, page.getHeight()), android.graphics.Bitmap.Config.ARGB_8888)));
        for (int i = 0; i < page.getChildCount(); i++) {
            ViewGroup renderer = (ViewGroup) page.getChildAt(i);
            // getTop() is the renderer's offset within the page; with 60-pixel rows it reads 0,
            // 60, 120 and so on once layout has run.
            System.out.printf("%s in window: %dx%d at y=%d, control %dx%d%n", renderer.getClass().getName(),
                    renderer.getWidth(), renderer.getHeight(), renderer.getTop(),
                    renderer.getChildAt(0).getWidth(), renderer.getChildAt(0).getHeight());
        }

        // A separate WebView carries the chrome client and the bridge; it is never added to the
        // page.
        WebView web = new WebView(activity);
        fennovan.WebViewChromeClient chrome = new fennovan.WebViewChromeClient();
        web.setWebChromeClient(chrome);
        // The bridge wraps webRenderer, the same WebViewerRender placed on the page, and is
        // registered for page scripts under the name "bridge".
        fennovan.JSBridge bridge = new fennovan.JSBridge(webRenderer);
        web.addJavascriptInterface(bridge, "bridge");
        // Progress 100 and the "close" action are delivered by direct calls, with no page loaded
        // in the WebView.
        chrome.onProgressChanged(web, 100);
        bridge.invokeAction("close");

        new norsania.BarcodeResult(host).onBarcodeResult(new hr.telleza.android.instantpaymentsdk.models.Transaction());
        new norsania.MTokenWrapper_BiometricProgress().onFingerAuthenticated();
        new mono.com.microblink.fragment.overlay.documentcapture.DocumentCaptureContract_UiUpdateListenerImplementor()
                .onUiUpdateFinished();
        new mono.com.microblink.fragment.overlay.documentcapture.detectionui.capture.CaptureButtonManager_EndAnimationListenerImplementor()
                .onAnimationEnd();
    }

    /**
     * Takes an activity through setup, pause, back, stop and destroy, printing whether its decor
     * view is shown once resumed, whether back marked it finishing and whether it ended destroyed;
     * the instance is returned so the caller can reuse it.
     */
    private static Activity run(ActivityController<? extends Activity> controller) {
        Activity activity = controller.setup().get();
        System.out.println(activity.getClass().getName() + " resumed: " + activity.getWindow().getDecorView().isShown());
        controller.pause();
        activity.onBackPressed();
        System.out.println(activity.getClass().getName() + " after back, finishing: " + activity.isFinishing());
        controller.stop().destroy();
        System.out.println(activity.getClass().getName() + " destroyed: " + activity.isDestroyed());
        return activity;
    }
}

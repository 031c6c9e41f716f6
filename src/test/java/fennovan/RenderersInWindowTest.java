/*
 * Checks that ten renderer view groups from several packages each lay out, attach and draw a child
 * when placed in a real activity window. It then exercises a rounded-corner outline provider and
 * the web view's chrome client and JavaScript bridge. Each renderer gets one Control child and
 * sits in a vertical page with fixed 200 by 40 layout params.
 */
package fennovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import java.util.ArrayList;
import java.util.List;
import norsania.DirectAPIActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Job 2: the renderer peers laid out and drawn in an activity's window; the web view's client and bridge. */
@RunWith(RobolectricTestRunner.class)
public class RenderersInWindowTest {

    /** A native control that notes that it was drawn. */
    static class Control extends View {
        /**
         * Set only by onDraw, so it shows that the draw pass reached this child through its
         * renderer.
         */
        boolean drawn;

        Control(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            drawn = true;
        }
    }

    @Test
    public void renderersAreLaidOutAndDrawnInTheWindow() {
        // setup() drives the activity through create, start and resume, so the content view set
        // later is attached to a window.
        Activity activity = Robolectric.buildActivity(DirectAPIActivity.class).setup().get();
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        List<ViewGroup> renderers = List.of(new CustomNavigationRenderer(activity), new FontAwesomeLabelRenderer(activity),
                new GradientBoxViewRenderer(activity), new PancakeViewRenderer(activity), new PinEntryFieldRenderer(activity),
                new WebViewerRender(activity), new welrivo.CustomListViewRenderer(activity),
                new welrivo.UsecaseTabbedPageRenderer(activity), new zenridex.AutoSuggestBoxRenderer(activity),
                new allenia.AComboBoxRenderer(activity));
        List<Control> controls = new ArrayList<>();
        for (ViewGroup renderer : renderers) {
            Control control = new Control(activity);
            controls.add(control);
            renderer.addView(control);
            page.addView(renderer, new LinearLayout.LayoutParams(200, 40));
        }
        activity.setContentView(page);
        // Running pending main looper tasks performs the layout pass. Without it the controls
        // would still report zero width and height.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The bitmap is 400 pixels high because ten renderers of 40 pixels each are stacked in the
        // vertical page.
        Canvas canvas = new Canvas(android.graphics.Bitmap.createBitmap(200, 400, android.graphics.Bitmap.Config.ARGB_8888));
        page.draw(canvas);

        for (int i = 0; i < renderers.size(); i++) {
            assertTrue(renderers.get(i).isAttachedToWindow());
            // Each control must fill its 200 by 40 renderer, so a renderer that shrinks its child
            // or leaves it unlaid fails here.
            assertEquals(200, controls.get(i).getWidth());
            assertEquals(40, controls.get(i).getHeight());
            assertTrue(controls.get(i).drawn);
        }

        // Index 2 is the GradientBoxViewRenderer. getOutline is called with no assertion, so this
        // only checks that it runs on a laid-out view without throwing.
        ViewGroup box = renderers.get(2);
        RoundedCornerOutlineProvider provider = new RoundedCornerOutlineProvider();
        box.setOutlineProvider(provider);
        Outline outline = new Outline();
        provider.getOutline(box, outline);

        WebView web = new WebView(activity);
        WebViewChromeClient chrome = new WebViewChromeClient();
        web.setWebChromeClient(chrome);
        // The bridge wraps the WebViewerRender at index 5 and is registered under "bridge", the
        // name used to fetch it back through the shadow below.
        web.addJavascriptInterface(new JSBridge((WebViewerRender) renderers.get(5)), "bridge");
        chrome.onProgressChanged(web, 100);
        assertFalse(chrome.onShowFileChooser(web, null, null));
        ((JSBridge) shadowOf(web).getJavascriptInterface("bridge")).invokeAction("close");
        // Passes if any message logged under the "monodroid" tag ends with "n_InvokeAction" after
        // invokeAction("close").
        assertTrue(ShadowLog.getLogsForTag("monodroid").stream().anyMatch(l -> l.msg.endsWith("n_InvokeAction")));
    }
}

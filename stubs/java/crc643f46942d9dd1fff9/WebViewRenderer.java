/*
 * Stand-in for Xamarin.Forms' WebViewRenderer, the renderer of a WebView (the Java peer of a Xamarin.Forms host class, which is not rebuilt):
 * the constructors its subclasses call, over ViewRenderer_2.
 */
package crc643f46942d9dd1fff9;

import android.content.Context;
import android.util.AttributeSet;

public class WebViewRenderer extends ViewRenderer_2 {

    public WebViewRenderer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WebViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebViewRenderer(Context context) {
        super(context);
    }
}

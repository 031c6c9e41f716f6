/*
 * Stand-in for Xamarin.Forms' AppCompat TabbedPageRenderer, the renderer of a TabbedPage (the Java peer of a Xamarin.Forms host class, which is not rebuilt):
 * the constructors its subclasses call, over crc643f46942d9dd1fff9.VisualElementRenderer_1.
 */
package crc64720bb2db43a66fe9;

import android.content.Context;
import android.util.AttributeSet;

public class TabbedPageRenderer extends crc643f46942d9dd1fff9.VisualElementRenderer_1 {

    public TabbedPageRenderer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TabbedPageRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabbedPageRenderer(Context context) {
        super(context);
    }
}

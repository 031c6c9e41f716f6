/*
 * Stand-in for Xamarin.Forms' LabelRenderer, the renderer of a Label (the Java peer of a Xamarin.Forms host class, which is not rebuilt):
 * the constructors its subclasses call, over ViewRenderer_2.
 */
package crc643f46942d9dd1fff9;

import android.content.Context;
import android.util.AttributeSet;

public class LabelRenderer extends ViewRenderer_2 {

    public LabelRenderer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LabelRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LabelRenderer(Context context) {
        super(context);
    }
}

/*
 * Stand-in for Xamarin.Forms' ListViewRenderer, the renderer of a ListView (the Java peer of a Xamarin.Forms host class, which is not rebuilt):
 * the constructors its subclasses call, over ViewRenderer_2.
 */
package crc643f46942d9dd1fff9;

import android.content.Context;
import android.util.AttributeSet;

public class ListViewRenderer extends ViewRenderer_2 {

    public ListViewRenderer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ListViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewRenderer(Context context) {
        super(context);
    }
}

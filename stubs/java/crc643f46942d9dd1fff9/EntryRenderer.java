/*
 * Stand-in for Xamarin.Forms' EntryRenderer, the renderer of a text Entry (the Java peer of a Xamarin.Forms host class, which is not rebuilt):
 * the constructors its subclasses call, over ViewRenderer_2.
 */
package crc643f46942d9dd1fff9;

import android.content.Context;
import android.util.AttributeSet;

public class EntryRenderer extends ViewRenderer_2 {

    public EntryRenderer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public EntryRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EntryRenderer(Context context) {
        super(context);
    }
}

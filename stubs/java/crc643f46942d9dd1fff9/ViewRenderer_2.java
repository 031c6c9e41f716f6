/*
 * Stand-in for Xamarin.Forms' ViewRenderer<TView, TNativeView>, the renderer of a view with one native control (the Java peer of a Xamarin.Forms host class, which is not rebuilt):
 * the constructors its subclasses call, over VisualElementRenderer_1.
 */
package crc643f46942d9dd1fff9;

import android.content.Context;
import android.util.AttributeSet;

public class ViewRenderer_2 extends VisualElementRenderer_1 {

    public ViewRenderer_2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ViewRenderer_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewRenderer_2(Context context) {
        super(context);
    }
}

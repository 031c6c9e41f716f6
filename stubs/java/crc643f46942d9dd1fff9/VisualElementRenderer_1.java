/*
 * Stand-in for Xamarin.Forms' VisualElementRenderer<TElement> (the Java peer of a Xamarin.Forms host
 * class, which is not rebuilt): the view group that holds an element's native views. Its children fill
 * it, as a renderer's native control fills the renderer.
 */
package crc643f46942d9dd1fff9;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class VisualElementRenderer_1 extends ViewGroup {

    public VisualElementRenderer_1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VisualElementRenderer_1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VisualElementRenderer_1(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.EXACTLY));
            child.layout(0, 0, right - left, bottom - top);
        }
    }
}

/*
 * Stand-in for the managed app's AEntryRenderer (its Java peer is not in the tree; the managed side is not
 * here): the constructors AComboBoxRenderer calls, over Xamarin.Forms' EntryRenderer.
 */
package allenia;

import android.content.Context;
import android.util.AttributeSet;

public class AEntryRenderer extends crc643f46942d9dd1fff9.EntryRenderer {

    public AEntryRenderer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AEntryRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AEntryRenderer(Context context) {
        super(context);
    }
}

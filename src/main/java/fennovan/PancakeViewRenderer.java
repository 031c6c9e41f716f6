/*
 * Java peer for a .NET view renderer built on VisualElementRenderer_1 that routes no Android
 * callbacks of its own, because its method list is empty. The three constructors follow the usual
 * Android view overloads. Each one activates the managed object with matching argument types after
 * the base is built, and only when the instance is exactly this class. refList retains objects the
 * managed side hands over.
 */
package fennovan;

public class PancakeViewRenderer
	extends crc643f46942d9dd1fff9.VisualElementRenderer_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// No entries, so this class adds no Java-to-managed method routing.
		__md_methods = 
			"";
		mono.android.Runtime.register ("TellezaSEE.DEM.Framework.Android.Renderers.PancakeViewRenderer, TellezaSEE.DEM.Devices", PancakeViewRenderer.class, __md_methods);
	}


	public PancakeViewRenderer (android.content.Context context, android.util.AttributeSet attrs, int defStyle)
	{
		super (context, attrs, defStyle);
		// The int style argument maps to System.Int32, which is why mscorlib appears in the
		// signature string.
		if (getClass () == PancakeViewRenderer.class)
			mono.android.TypeManager.Activate ("TellezaSEE.DEM.Framework.Android.Renderers.PancakeViewRenderer, TellezaSEE.DEM.Devices", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyle });
	}


	public PancakeViewRenderer (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == PancakeViewRenderer.class)
			mono.android.TypeManager.Activate ("TellezaSEE.DEM.Framework.Android.Renderers.PancakeViewRenderer, TellezaSEE.DEM.Devices", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public PancakeViewRenderer (android.content.Context context)
	{
		super (context);
		if (getClass () == PancakeViewRenderer.class)
			mono.android.TypeManager.Activate ("TellezaSEE.DEM.Framework.Android.Renderers.PancakeViewRenderer, TellezaSEE.DEM.Devices", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}

	/**
	 * Null until something is added; a clear keeps the list for later adds.
	 */
	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}

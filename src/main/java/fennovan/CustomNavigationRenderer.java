/*
 * Java peer for a .NET navigation page renderer. The static block registers the class with the
 * Mono runtime under its managed type name. Each constructor builds the Android base view and then
 * activates the matching managed object. onLayout hands every layout pass to managed code. refList
 * keeps objects reachable from Java while the managed side needs them.
 */
package fennovan;

public class CustomNavigationRenderer
	extends crc64720bb2db43a66fe9.NavigationPageRenderer
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each entry is native name, JNI signature and handler getter, separated by colons and
		// ended by a newline; (ZIIII)V is one boolean and four ints returning void.
		__md_methods = 
			"n_onLayout:(ZIIII)V:GetOnLayout_ZIIIIHandler\n" +
			"";
		mono.android.Runtime.register ("TellezaSEE.DEM.Framework.Android.Renderers.CustomNavigationRenderer, TellezaSEE.DEM.Devices", CustomNavigationRenderer.class, __md_methods);
	}


	public CustomNavigationRenderer (android.content.Context context, android.util.AttributeSet attrs, int defStyle)
	{
		super (context, attrs, defStyle);
		// The exact-class check skips activation while a subclass is being built, so only the most
		// derived peer activates its managed type.
		if (getClass () == CustomNavigationRenderer.class)
			mono.android.TypeManager.Activate ("TellezaSEE.DEM.Framework.Android.Renderers.CustomNavigationRenderer, TellezaSEE.DEM.Devices", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyle });
	}


	public CustomNavigationRenderer (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == CustomNavigationRenderer.class)
			mono.android.TypeManager.Activate ("TellezaSEE.DEM.Framework.Android.Renderers.CustomNavigationRenderer, TellezaSEE.DEM.Devices", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public CustomNavigationRenderer (android.content.Context context)
	{
		super (context);
		if (getClass () == CustomNavigationRenderer.class)
			mono.android.TypeManager.Activate ("TellezaSEE.DEM.Framework.Android.Renderers.CustomNavigationRenderer, TellezaSEE.DEM.Devices", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	@Override
	public void onLayout (boolean changed, int left, int top, int right, int bottom)
	{
		// No Java-side layout runs here; the registered managed handler receives the arguments
		// unchanged.
		n_onLayout (changed, left, top, right, bottom);
	}

	private native void n_onLayout (boolean changed, int left, int top, int right, int bottom);

	/**
	 * Created lazily on the first add, and cleared without being dropped, so a later add reuses
	 * the same list.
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

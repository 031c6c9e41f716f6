/*
 * Java peer for a .NET label renderer that registers no overridden methods, so beyond construction
 * no call on this class is routed to managed code by it. The three constructors mirror the
 * standard Android view constructors. Each builds the LabelRenderer base and then activates the
 * managed object, but only when this exact class is the one being built. refList holds objects the
 * managed side asks to keep alive.
 */
package fennovan;

public class FontAwesomeLabelRenderer
	extends crc643f46942d9dd1fff9.LabelRenderer
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// An empty list still registers the type, so the runtime can map Java instances to the
		// managed class.
		__md_methods = 
			"";
		mono.android.Runtime.register ("TellezaSEE.DEM.Framework.Android.Renderers.FontAwesomeLabelRenderer, TellezaSEE.DEM.Devices", FontAwesomeLabelRenderer.class, __md_methods);
	}


	public FontAwesomeLabelRenderer (android.content.Context context, android.util.AttributeSet attrs, int defStyle)
	{
		super (context, attrs, defStyle);
		// The second argument lists the managed parameter types in order, separated by colons, and
		// must match the object array that follows it.
		if (getClass () == FontAwesomeLabelRenderer.class)
			mono.android.TypeManager.Activate ("TellezaSEE.DEM.Framework.Android.Renderers.FontAwesomeLabelRenderer, TellezaSEE.DEM.Devices", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyle });
	}


	public FontAwesomeLabelRenderer (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == FontAwesomeLabelRenderer.class)
			mono.android.TypeManager.Activate ("TellezaSEE.DEM.Framework.Android.Renderers.FontAwesomeLabelRenderer, TellezaSEE.DEM.Devices", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public FontAwesomeLabelRenderer (android.content.Context context)
	{
		super (context);
		if (getClass () == FontAwesomeLabelRenderer.class)
			mono.android.TypeManager.Activate ("TellezaSEE.DEM.Framework.Android.Renderers.FontAwesomeLabelRenderer, TellezaSEE.DEM.Devices", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}

	/**
	 * Stays null until the first monodroidAddReference; clearing empties it but keeps the
	 * instance.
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

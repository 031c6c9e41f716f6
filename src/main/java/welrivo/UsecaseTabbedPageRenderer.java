/*
 * Links a managed tabbed page renderer to its Java view: the static block registers it with the
 * Mono runtime and no methods, and the constructors build the inherited TabbedPageRenderer before
 * activating the managed object.
 */
package welrivo;

public class UsecaseTabbedPageRenderer
	extends crc64720bb2db43a66fe9.TabbedPageRenderer
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("TellezaSEE.DEM.Devices.Droid.Renderers.UsecaseTabbedPageRenderer, TellezaSEE.DEM.Devices", UsecaseTabbedPageRenderer.class, __md_methods);
	}


	public UsecaseTabbedPageRenderer (android.content.Context context, android.util.AttributeSet attributeSet, int defStyle)
	{
		super (context, attributeSet, defStyle);
		// The comparison uses the exact runtime class, so a subclass instance passes through
		// without activating this managed type.
		if (getClass () == UsecaseTabbedPageRenderer.class)
			mono.android.TypeManager.Activate ("TellezaSEE.DEM.Devices.Droid.Renderers.UsecaseTabbedPageRenderer, TellezaSEE.DEM.Devices", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attributeSet, defStyle });
	}


	public UsecaseTabbedPageRenderer (android.content.Context context, android.util.AttributeSet attributeSet)
	{
		super (context, attributeSet);
		// The constructor signature string must stay in step with the argument array: two entries
		// here, Context then attribute set.
		if (getClass () == UsecaseTabbedPageRenderer.class)
			mono.android.TypeManager.Activate ("TellezaSEE.DEM.Devices.Droid.Renderers.UsecaseTabbedPageRenderer, TellezaSEE.DEM.Devices", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attributeSet });
	}


	public UsecaseTabbedPageRenderer (android.content.Context context)
	{
		super (context);
		if (getClass () == UsecaseTabbedPageRenderer.class)
			mono.android.TypeManager.Activate ("TellezaSEE.DEM.Devices.Droid.Renderers.UsecaseTabbedPageRenderer, TellezaSEE.DEM.Devices", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}

	/**
	 * Holds objects passed to monodroidAddReference so they stay reachable; the list grows without
	 * bound until cleared.
	 */
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}

/*
 * Java peer of a managed list view renderer, registered with the Mono runtime without forwarded
 * methods, so list behaviour comes from the inherited ListViewRenderer. Each of the three
 * constructors matches a standard view constructor shape and activates the managed object with the
 * same arguments.
 */
package welrivo;

public class CustomListViewRenderer
	extends crc643f46942d9dd1fff9.ListViewRenderer
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("TellezaSEE.DEM.Devices.Droid.Renderers.CustomListViewRenderer, TellezaSEE.DEM.Devices", CustomListViewRenderer.class, __md_methods);
	}


	public CustomListViewRenderer (android.content.Context context, android.util.AttributeSet attributeSet, int defStyle)
	{
		super (context, attributeSet, defStyle);
		// Activation is skipped when getClass() names a subclass, so only exact instances reach
		// the managed three-argument constructor.
		if (getClass () == CustomListViewRenderer.class)
			mono.android.TypeManager.Activate ("TellezaSEE.DEM.Devices.Droid.Renderers.CustomListViewRenderer, TellezaSEE.DEM.Devices", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attributeSet, defStyle });
	}


	public CustomListViewRenderer (android.content.Context context, android.util.AttributeSet attributeSet)
	{
		super (context, attributeSet);
		if (getClass () == CustomListViewRenderer.class)
			mono.android.TypeManager.Activate ("TellezaSEE.DEM.Devices.Droid.Renderers.CustomListViewRenderer, TellezaSEE.DEM.Devices", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attributeSet });
	}


	public CustomListViewRenderer (android.content.Context context)
	{
		super (context);
		if (getClass () == CustomListViewRenderer.class)
			mono.android.TypeManager.Activate ("TellezaSEE.DEM.Devices.Droid.Renderers.CustomListViewRenderer, TellezaSEE.DEM.Devices", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}

	/**
	 * Lazily allocated; objects added here stay strongly reachable until monodroidClearReferences
	 * runs or this peer itself is collected.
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
		// A clear before any add finds the list null and does nothing.
		if (refList != null)
			refList.clear ();
	}
}

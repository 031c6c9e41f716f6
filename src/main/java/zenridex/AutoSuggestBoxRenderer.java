/*
 * Java peer for a managed auto-suggest renderer built on the ViewRenderer_2 base; registration
 * binds no methods, so all behaviour beyond construction lives in the base or in managed code.
 * Constructors activate the managed object only for exact instances.
 */
package zenridex;

public class AutoSuggestBoxRenderer
	extends crc643f46942d9dd1fff9.ViewRenderer_2
	implements
		mono.android.IGCUserPeer
{
	/**
	 * Empty: Runtime.register receives no native method entries for this class.
	 */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("TellezaSEE.DEM.Components.Controls.Platform.Android.AutoSuggestBoxRenderer, TellezaSEE.DEM.Devices", AutoSuggestBoxRenderer.class, __md_methods);
	}


	public AutoSuggestBoxRenderer (android.content.Context context, android.util.AttributeSet attributeSet, int defStyle)
	{
		super (context, attributeSet, defStyle);
		if (getClass () == AutoSuggestBoxRenderer.class)
			mono.android.TypeManager.Activate ("TellezaSEE.DEM.Components.Controls.Platform.Android.AutoSuggestBoxRenderer, TellezaSEE.DEM.Devices", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attributeSet, defStyle });
	}


	public AutoSuggestBoxRenderer (android.content.Context context, android.util.AttributeSet attributeSet)
	{
		super (context, attributeSet);
		if (getClass () == AutoSuggestBoxRenderer.class)
			mono.android.TypeManager.Activate ("TellezaSEE.DEM.Components.Controls.Platform.Android.AutoSuggestBoxRenderer, TellezaSEE.DEM.Devices", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attributeSet });
	}


	public AutoSuggestBoxRenderer (android.content.Context context)
	{
		super (context);
		// Only the Context travels to the managed constructor here, its type named as
		// Android.Content.Context in the signature string.
		if (getClass () == AutoSuggestBoxRenderer.class)
			mono.android.TypeManager.Activate ("TellezaSEE.DEM.Components.Controls.Platform.Android.AutoSuggestBoxRenderer, TellezaSEE.DEM.Devices", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}

	/**
	 * Starts null and is created on the first monodroidAddReference; references persist until
	 * monodroidClearReferences empties the list.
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
		// The list instance is kept after clearing, ready for later adds.
		if (refList != null)
			refList.clear ();
	}
}

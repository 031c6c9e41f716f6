/*
 * Registers this Java view class with the Mono runtime as the peer of a managed renderer, and on
 * construction activates the managed object with the same arguments. No callbacks are bound, so
 * view behaviour comes from the inherited AEntryRenderer, while the reference list keeps Java
 * objects reachable for the managed peer.
 */
package allenia;

public class AComboBoxRenderer
	extends allenia.AEntryRenderer
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("TellezaSEE.DEM.Components.Controls.Android.Renderers.AComboBoxRenderer, TellezaSEE.DEM.Devices", AComboBoxRenderer.class, __md_methods);
	}


	public AComboBoxRenderer (android.content.Context context, android.util.AttributeSet attributeSet, int defStyle)
	{
		super (context, attributeSet, defStyle);
		// Activation runs only when the runtime class is exactly this one, so a subclass instance
		// is not activated here; the type string lists the managed parameter types in argument
		// order.
		if (getClass () == AComboBoxRenderer.class)
			mono.android.TypeManager.Activate ("TellezaSEE.DEM.Components.Controls.Android.Renderers.AComboBoxRenderer, TellezaSEE.DEM.Devices", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attributeSet, defStyle });
	}


	public AComboBoxRenderer (android.content.Context context, android.util.AttributeSet attributeSet)
	{
		super (context, attributeSet);
		if (getClass () == AComboBoxRenderer.class)
			mono.android.TypeManager.Activate ("TellezaSEE.DEM.Components.Controls.Android.Renderers.AComboBoxRenderer, TellezaSEE.DEM.Devices", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attributeSet });
	}


	public AComboBoxRenderer (android.content.Context context)
	{
		super (context);
		if (getClass () == AComboBoxRenderer.class)
			mono.android.TypeManager.Activate ("TellezaSEE.DEM.Components.Controls.Android.Renderers.AComboBoxRenderer, TellezaSEE.DEM.Devices", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}

	/**
	 * Created on first add; its strong references keep listed objects from being collected while
	 * this peer is reachable.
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

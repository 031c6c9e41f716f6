/*
 * Java peer for a managed web view renderer, registered with the Mono runtime: the static block
 * binds the class to its managed type with no forwarded methods, and each constructor calls the
 * inherited WebViewRenderer and then activates the managed object.
 */
package fennovan;

public class WebViewerRender
	extends crc643f46942d9dd1fff9.WebViewRenderer
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("TellezaSEE.DEM.Framework.Android.Renderers.WebViewerRender, TellezaSEE.DEM.Devices", WebViewerRender.class, __md_methods);
	}


	public WebViewerRender (android.content.Context context, android.util.AttributeSet attributeSet, int defStyle)
	{
		super (context, attributeSet, defStyle);
		// The exact-class test keeps subclass instances from being activated as this type; the
		// second string names the managed constructor's parameter types, Context, attribute set
		// and Int32, in argument order.
		if (getClass () == WebViewerRender.class)
			mono.android.TypeManager.Activate ("TellezaSEE.DEM.Framework.Android.Renderers.WebViewerRender, TellezaSEE.DEM.Devices", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attributeSet, defStyle });
	}


	public WebViewerRender (android.content.Context context, android.util.AttributeSet attributeSet)
	{
		super (context, attributeSet);
		if (getClass () == WebViewerRender.class)
			mono.android.TypeManager.Activate ("TellezaSEE.DEM.Framework.Android.Renderers.WebViewerRender, TellezaSEE.DEM.Devices", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attributeSet });
	}


	public WebViewerRender (android.content.Context context)
	{
		super (context);
		if (getClass () == WebViewerRender.class)
			mono.android.TypeManager.Activate ("TellezaSEE.DEM.Framework.Android.Renderers.WebViewerRender, TellezaSEE.DEM.Devices", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// The list is built lazily and accepts duplicates and null; monodroidClearReferences
		// empties it without discarding it.
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}

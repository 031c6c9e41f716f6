/*
 * Object whose invokeAction can be called from page JavaScript once it is attached to a WebView.
 * It passes each action string to managed code. Two constructors exist: one activates the managed
 * object with no arguments, the other with a WebViewerRender. refList keeps objects reachable
 * while the managed side holds them.
 */
package fennovan;

public class JSBridge
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// The __export__ marker registers a method exported under its own name rather than an
		// override of a Java base method.
		__md_methods = 
			"n_InvokeAction:(Ljava/lang/String;)V:__export__\n" +
			"";
		mono.android.Runtime.register ("TellezaSEE.DEM.Framework.Android.Renderers.JSBridge, TellezaSEE.DEM.Devices", JSBridge.class, __md_methods);
	}


	public JSBridge ()
	{
		super ();
		if (getClass () == JSBridge.class)
			mono.android.TypeManager.Activate ("TellezaSEE.DEM.Framework.Android.Renderers.JSBridge, TellezaSEE.DEM.Devices", "", this, new java.lang.Object[] {  });
	}


	public JSBridge (WebViewerRender render)
	{
		super ();
		// The render is handed to the managed constructor whose single parameter type is named in
		// the signature string.
		if (getClass () == JSBridge.class)
			mono.android.TypeManager.Activate ("TellezaSEE.DEM.Framework.Android.Renderers.JSBridge, TellezaSEE.DEM.Devices", "TellezaSEE.DEM.Framework.Android.Renderers.WebViewerRender, TellezaSEE.DEM.Devices", this, new java.lang.Object[] { render });
	}


	/**
	 * Without this annotation the WebView does not expose the method to JavaScript.
	 */
	@android.webkit.JavascriptInterface

	public void invokeAction (java.lang.String action)
	{
		n_InvokeAction (action);
	}

	private native void n_InvokeAction (java.lang.String action);

	/**
	 * Allocated only on the first add.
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

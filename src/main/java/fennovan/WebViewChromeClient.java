/*
 * WebView chrome client whose file chooser callbacks and progress reports are all handled in
 * managed code. Loading the class registers three routed methods, and the no-argument constructor
 * activates the managed client. Each Java method passes its arguments unchanged to its native
 * counterpart. onShowFileChooser also returns the managed result to the WebView. refList keeps
 * objects reachable while managed code refers to them.
 */
package fennovan;

public class WebViewChromeClient
	extends android.webkit.WebChromeClient
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// openFileChooser is marked __export__ because it overrides no public base method. The
		// other two entries override WebChromeClient methods and name their handler getters.
		__md_methods = 
			"n_openFileChooser:(Landroid/webkit/ValueCallback;Ljava/lang/String;Ljava/lang/String;)V:__export__\n" +
			"n_onShowFileChooser:(Landroid/webkit/WebView;Landroid/webkit/ValueCallback;Landroid/webkit/WebChromeClient$FileChooserParams;)Z:GetOnShowFileChooser_Landroid_webkit_WebView_Landroid_webkit_ValueCallback_Landroid_webkit_WebChromeClient_FileChooserParams_Handler\n" +
			"n_onProgressChanged:(Landroid/webkit/WebView;I)V:GetOnProgressChanged_Landroid_webkit_WebView_IHandler\n" +
			"";
		mono.android.Runtime.register ("TellezaSEE.DEM.Framework.Android.Renderers.WebViewChromeClient, TellezaSEE.DEM.Devices", WebViewChromeClient.class, __md_methods);
	}


	public WebViewChromeClient ()
	{
		super ();
		if (getClass () == WebViewChromeClient.class)
			mono.android.TypeManager.Activate ("TellezaSEE.DEM.Framework.Android.Renderers.WebViewChromeClient, TellezaSEE.DEM.Devices", "", this, new java.lang.Object[] {  });
	}


	// Hidden callback used by older WebView versions; not part of the public SDK
	public void openFileChooser (android.webkit.ValueCallback callback, java.lang.String acceptType, java.lang.String capture)
	{
		// No @Override is possible here, so the WebView finds this method by name and signature.
		n_openFileChooser (callback, acceptType, capture);
	}

	private native void n_openFileChooser (android.webkit.ValueCallback callback, java.lang.String acceptType, java.lang.String capture);


	@Override
	public boolean onShowFileChooser (android.webkit.WebView view, android.webkit.ValueCallback callback, android.webkit.WebChromeClient.FileChooserParams params)
	{
		// Returning true tells the WebView the callback will be invoked later with the chosen
		// files. Returning false lets the WebView use its default handling.
		return n_onShowFileChooser (view, callback, params);
	}

	private native boolean n_onShowFileChooser (android.webkit.WebView view, android.webkit.ValueCallback callback, android.webkit.WebChromeClient.FileChooserParams params);


	@Override
	public void onProgressChanged (android.webkit.WebView view, int progress)
	{
		// The WebView reports load progress as a percentage from 0 to 100.
		n_onProgressChanged (view, progress);
	}

	private native void n_onProgressChanged (android.webkit.WebView view, int progress);

	/**
	 * Stays null until the first add; clearing keeps the emptied list.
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

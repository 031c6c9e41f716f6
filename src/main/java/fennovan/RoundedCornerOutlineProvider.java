/*
 * Outline provider whose getOutline is answered by managed code. Android asks for a view's
 * outline, and the call passes the view and the Outline to fill straight to the registered
 * handler. Only a no-argument constructor exists, activating the managed object with an empty
 * signature. refList keeps referenced objects alive for the managed side.
 */
package fennovan;

public class RoundedCornerOutlineProvider
	extends android.view.ViewOutlineProvider
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_getOutline:(Landroid/view/View;Landroid/graphics/Outline;)V:GetGetOutline_Landroid_view_View_Landroid_graphics_Outline_Handler\n" +
			"";
		mono.android.Runtime.register ("TellezaSEE.DEM.Framework.Android.Renderers.RoundedCornerOutlineProvider, TellezaSEE.DEM.Devices", RoundedCornerOutlineProvider.class, __md_methods);
	}


	public RoundedCornerOutlineProvider ()
	{
		super ();
		// An empty signature string selects the managed constructor with no parameters.
		if (getClass () == RoundedCornerOutlineProvider.class)
			mono.android.TypeManager.Activate ("TellezaSEE.DEM.Framework.Android.Renderers.RoundedCornerOutlineProvider, TellezaSEE.DEM.Devices", "", this, new java.lang.Object[] {  });
	}


	@Override
	public void getOutline (android.view.View view, android.graphics.Outline outline)
	{
		// Android reads the shape back from the same Outline object after the call, so the handler
		// must write its result into it.
		n_getOutline (view, outline);
	}

	private native void n_getOutline (android.view.View view, android.graphics.Outline outline);

	/**
	 * Created only when the first reference is added.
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

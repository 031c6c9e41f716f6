/*
 * Java peer for a .NET box view renderer whose drawing of children is taken over by managed code.
 * Registration routes dispatchDraw to a managed handler. The three constructors build the
 * VisualElementRenderer_1 base and activate the managed counterpart with the same arguments.
 * refList keeps Java references alive on behalf of the managed object until they are cleared.
 */
package fennovan;

public class GradientBoxViewRenderer
	extends crc643f46942d9dd1fff9.VisualElementRenderer_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Only dispatchDraw is routed; (Landroid/graphics/Canvas;)V is a Canvas argument with a
		// void return.
		__md_methods = 
			"n_dispatchDraw:(Landroid/graphics/Canvas;)V:GetDispatchDraw_Landroid_graphics_Canvas_Handler\n" +
			"";
		mono.android.Runtime.register ("TellezaSEE.DEM.Framework.Android.Renderers.GradientBoxViewRenderer, TellezaSEE.DEM.Devices", GradientBoxViewRenderer.class, __md_methods);
	}


	public GradientBoxViewRenderer (android.content.Context context, android.util.AttributeSet attrs, int defStyle)
	{
		super (context, attrs, defStyle);
		// A subclass skips this activation, because its own constructor activates its own managed
		// type after this one returns.
		if (getClass () == GradientBoxViewRenderer.class)
			mono.android.TypeManager.Activate ("TellezaSEE.DEM.Framework.Android.Renderers.GradientBoxViewRenderer, TellezaSEE.DEM.Devices", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyle });
	}


	public GradientBoxViewRenderer (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == GradientBoxViewRenderer.class)
			mono.android.TypeManager.Activate ("TellezaSEE.DEM.Framework.Android.Renderers.GradientBoxViewRenderer, TellezaSEE.DEM.Devices", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public GradientBoxViewRenderer (android.content.Context context)
	{
		super (context);
		if (getClass () == GradientBoxViewRenderer.class)
			mono.android.TypeManager.Activate ("TellezaSEE.DEM.Framework.Android.Renderers.GradientBoxViewRenderer, TellezaSEE.DEM.Devices", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	@Override
	public void dispatchDraw (android.graphics.Canvas canvas)
	{
		// Android calls dispatchDraw to draw child views. Here the canvas goes only to the managed
		// handler, so child drawing happens only if that handler does it.
		n_dispatchDraw (canvas);
	}

	private native void n_dispatchDraw (android.graphics.Canvas canvas);

	/**
	 * Created on demand by the first add; monodroidClearReferences empties it without freeing the
	 * list.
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

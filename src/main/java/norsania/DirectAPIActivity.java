/*
 * Activity peer registered with the Mono runtime with no forwarded methods; its constructor
 * activates the managed activity, and its reference list holds objects alive for the managed side.
 */
package norsania;

public class DirectAPIActivity
	extends android.app.Activity
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("TellezaSEE.DEM.HR.POBA.Droid.Services.DirectAPIActivity, TellezaSEE.DEM.HR.POBA.Droid", DirectAPIActivity.class, __md_methods);
	}


	public DirectAPIActivity ()
	{
		super ();
		// Skipped for subclasses, whose runtime class differs, so only an exact instance triggers
		// the parameterless managed constructor.
		if (getClass () == DirectAPIActivity.class)
			mono.android.TypeManager.Activate ("TellezaSEE.DEM.HR.POBA.Droid.Services.DirectAPIActivity, TellezaSEE.DEM.HR.POBA.Droid", "", this, new java.lang.Object[] {  });
	}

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

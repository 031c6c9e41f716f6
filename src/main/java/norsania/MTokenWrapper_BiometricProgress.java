/*
 * Implements the biometrics library's progress interface and hands its single callback, a finger
 * authentication, to managed code through a native method registered in the static block.
 * Construction activates the managed object only for exact instances.
 */
package norsania;

public class MTokenWrapper_BiometricProgress
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		hr.telleza.android.biometricssdk.IBiometricProgress
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onFingerAuthenticated:()V:GetOnFingerAuthenticatedHandler:HR.Telleza.Android.Biometricssdk.IBiometricProgressInvoker, merged.ipmt.binding.droid\n" +
			"";
		// The plus sign in the managed name marks a nested type.
		mono.android.Runtime.register ("TellezaSEE.DEM.HR.POBA.Droid.Services.MTokenWrapper+BiometricProgress, TellezaSEE.DEM.HR.POBA.Droid", MTokenWrapper_BiometricProgress.class, __md_methods);
	}


	public MTokenWrapper_BiometricProgress ()
	{
		super ();
		if (getClass () == MTokenWrapper_BiometricProgress.class)
			mono.android.TypeManager.Activate ("TellezaSEE.DEM.HR.POBA.Droid.Services.MTokenWrapper+BiometricProgress, TellezaSEE.DEM.HR.POBA.Droid", "", this, new java.lang.Object[] {  });
	}


	public void onFingerAuthenticated ()
	{
		// No Java-side work happens here; the registered native handler does it.
		n_onFingerAuthenticated ();
	}

	private native void n_onFingerAuthenticated ();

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

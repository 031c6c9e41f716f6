/*
 * Activity whose lifecycle callbacks, create, resume, pause, back press and activity result, each
 * forward unchanged to a native method bound to managed code by the static registration. None of
 * them calls the superclass version from Java, so any such call has to happen on the managed side.
 */
package norsania;

public class QrActivity
	extends android.app.Activity
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"n_onResume:()V:GetOnResumeHandler\n" +
			"n_onPause:()V:GetOnPauseHandler\n" +
			"n_onBackPressed:()V:GetOnBackPressedHandler\n" +
			"n_onActivityResult:(IILandroid/content/Intent;)V:GetOnActivityResult_IILandroid_content_Intent_Handler\n" +
			"";
		mono.android.Runtime.register ("TellezaSEE.DEM.HR.POBA.Droid.Services.QrActivity, TellezaSEE.DEM.HR.POBA.Droid", QrActivity.class, __md_methods);
	}


	public QrActivity ()
	{
		super ();
		if (getClass () == QrActivity.class)
			mono.android.TypeManager.Activate ("TellezaSEE.DEM.HR.POBA.Droid.Services.QrActivity, TellezaSEE.DEM.HR.POBA.Droid", "", this, new java.lang.Object[] {  });
	}


	public void onCreate (android.os.Bundle savedInstanceState)
	{
		n_onCreate (savedInstanceState);
	}

	private native void n_onCreate (android.os.Bundle savedInstanceState);


	public void onResume ()
	{
		n_onResume ();
	}

	private native void n_onResume ();


	public void onPause ()
	{
		n_onPause ();
	}

	private native void n_onPause ();


	public void onBackPressed ()
	{
		n_onBackPressed ();
	}

	private native void n_onBackPressed ();


	/**
	 * requestCode and resultCode pass through as plain ints, and data may be null when the started
	 * activity returned no Intent.
	 */
	public void onActivityResult (int requestCode, int resultCode, android.content.Intent data)
	{
		n_onActivityResult (requestCode, resultCode, data);
	}

	private native void n_onActivityResult (int requestCode, int resultCode, android.content.Intent data);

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

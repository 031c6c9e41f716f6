/*
 * Receives barcode results through the payment library's HandleBarcodeResult interface and
 * forwards each callback into managed code through a native method. The static block registers
 * both native entries with the Mono runtime, each constructor activates the managed object when
 * the instance is exactly this class, and the reference list keeps Java objects reachable for the
 * managed side.
 */
package norsania;

public class BarcodeResult
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		hr.telleza.android.instantpaymentsdk.interfaces.HandleBarcodeResult
{
	public static final String __md_methods;
	static {
		// Each entry is native name, JNI signature, handler getter and invoker type, separated by
		// colons and ended by a newline; both signatures take one object and return void.
		__md_methods = 
			"n_onBarcodeResult:(Lhr/telleza/android/instantpaymentsdk/models/Transaction;)V:GetOnBarcodeResult_Lhr_telleza_android_instantpaymentsdk_models_Transaction_Handler:HR.Telleza.Android.Instantpaymentsdk.Interfaces.IHandleBarcodeResultInvoker, merged.ipmt.binding.droid\n" +
			"n_onBarcodeResultError:(Lhr/telleza/android/instantpaymentsdk/IPException;)V:GetOnBarcodeResultError_Lhr_telleza_android_instantpaymentsdk_IPException_Handler:HR.Telleza.Android.Instantpaymentsdk.Interfaces.IHandleBarcodeResultInvoker, merged.ipmt.binding.droid\n" +
			"";
		mono.android.Runtime.register ("TellezaSEE.DEM.HR.POBA.Droid.Services.BarcodeResult, TellezaSEE.DEM.HR.POBA.Droid", BarcodeResult.class, __md_methods);
	}


	public BarcodeResult ()
	{
		super ();
		if (getClass () == BarcodeResult.class)
			mono.android.TypeManager.Activate ("TellezaSEE.DEM.HR.POBA.Droid.Services.BarcodeResult, TellezaSEE.DEM.HR.POBA.Droid", "", this, new java.lang.Object[] {  });
	}


	/**
	 * The Activity argument goes only to the managed constructor; the Java superclass is built
	 * with no arguments.
	 */
	public BarcodeResult (android.app.Activity activity)
	{
		super ();
		if (getClass () == BarcodeResult.class)
			mono.android.TypeManager.Activate ("TellezaSEE.DEM.HR.POBA.Droid.Services.BarcodeResult, TellezaSEE.DEM.HR.POBA.Droid", "Android.App.Activity, Mono.Android", this, new java.lang.Object[] { activity });
	}


	public void onBarcodeResult (hr.telleza.android.instantpaymentsdk.models.Transaction transaction)
	{
		n_onBarcodeResult (transaction);
	}

	private native void n_onBarcodeResult (hr.telleza.android.instantpaymentsdk.models.Transaction transaction);


	public void onBarcodeResultError (hr.telleza.android.instantpaymentsdk.IPException exception)
	{
		n_onBarcodeResultError (exception);
	}

	private native void n_onBarcodeResultError (hr.telleza.android.instantpaymentsdk.IPException exception);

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

/*
 * Connects a Java listener for finished UI updates to a managed peer object in the Mono runtime.
 * The static block registers the native method table, the constructor activates the managed
 * counterpart, and onUiUpdateFinished hands each call to the native method. The reference list
 * holds strong references for the managed side until they are cleared.
 */
package mono.com.microblink.fragment.overlay.documentcapture;

public class DocumentCaptureContract_UiUpdateListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.microblink.fragment.overlay.documentcapture.DocumentCaptureContract.UiUpdateListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each entry gives the native method, its JNI signature, the managed handler getter and
		// the invoker type, ending in a newline.
		__md_methods = 
			"n_onUiUpdateFinished:()V:GetOnUiUpdateFinishedHandler:Com.Microblink.Fragment.Overlay.Documentcapture.IDocumentCaptureContractUiUpdateListenerInvoker, MicroblinkBindingsLibrary\n" +
			"";
		mono.android.Runtime.register ("Com.Microblink.Fragment.Overlay.Documentcapture.IDocumentCaptureContractUiUpdateListenerImplementor, MicroblinkBindingsLibrary", DocumentCaptureContract_UiUpdateListenerImplementor.class, __md_methods);
	}


	public DocumentCaptureContract_UiUpdateListenerImplementor ()
	{
		super ();
		// Activation runs only when the object is exactly this class, not a subclass.
		if (getClass () == DocumentCaptureContract_UiUpdateListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Microblink.Fragment.Overlay.Documentcapture.IDocumentCaptureContractUiUpdateListenerImplementor, MicroblinkBindingsLibrary", "", this, new java.lang.Object[] {  });
	}


	public void onUiUpdateFinished ()
	{
		n_onUiUpdateFinished ();
	}

	private native void n_onUiUpdateFinished ();

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on first use, so a peer that never receives references allocates
		// none.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Clearing empties the list but keeps it for later additions, and does nothing if no
		// reference was ever added.
		if (refList != null)
			refList.clear ();
	}
}

/*
 * Forwards the end-of-animation callback from the capture button's Java listener interface to a
 * managed peer in the Mono runtime. Loading the class registers the native method table, and
 * constructing an instance of exactly this class activates the matching managed object. Each
 * onAnimationEnd call goes straight to the native method, while the reference list keeps strong
 * references on the managed side's behalf.
 */
package mono.com.microblink.fragment.overlay.documentcapture.detectionui.capture;

public class CaptureButtonManager_EndAnimationListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.microblink.fragment.overlay.documentcapture.detectionui.capture.CaptureButtonManager.EndAnimationListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// In these managed names, '/' and '+' mark the listener as a type nested inside the
		// managed CaptureButtonManager.
		__md_methods = 
			"n_onAnimationEnd:()V:GetOnAnimationEndHandler:Com.Microblink.Fragment.Overlay.Documentcapture.Detectionui.Capture.CaptureButtonManager/IEndAnimationListenerInvoker, MicroblinkBindingsLibrary\n" +
			"";
		mono.android.Runtime.register ("Com.Microblink.Fragment.Overlay.Documentcapture.Detectionui.Capture.CaptureButtonManager+IEndAnimationListenerImplementor, MicroblinkBindingsLibrary", CaptureButtonManager_EndAnimationListenerImplementor.class, __md_methods);
	}


	public CaptureButtonManager_EndAnimationListenerImplementor ()
	{
		super ();
		// The exact-class check skips managed activation for subclasses.
		if (getClass () == CaptureButtonManager_EndAnimationListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Microblink.Fragment.Overlay.Documentcapture.Detectionui.Capture.CaptureButtonManager+IEndAnimationListenerImplementor, MicroblinkBindingsLibrary", "", this, new java.lang.Object[] {  });
	}


	public void onAnimationEnd ()
	{
		// No work happens on the Java side; the managed handler does everything.
		n_onAnimationEnd ();
	}

	private native void n_onAnimationEnd ();

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is allocated lazily on the first added reference.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Clearing keeps the existing list and is a no-op before any reference was added.
		if (refList != null)
			refList.clear ();
	}
}

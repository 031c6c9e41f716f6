/*
 * Stand-in for the Xamarin.Android runtime's IGCUserPeer (the managed runtime is not here): what every
 * Java peer of a managed object implements, so that the runtime can keep the peer's references.
 */
package mono.android;

public interface IGCUserPeer {

    void monodroidAddReference(Object obj);

    void monodroidClearReferences();
}

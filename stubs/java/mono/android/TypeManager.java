/*
 * Stand-in for the Xamarin.Android runtime's TypeManager (the managed runtime is not here): a peer's
 * constructor asks it to create the managed object; with no managed side there is none to create.
 */
package mono.android;

public final class TypeManager {

    private TypeManager() {
    }

    public static void Activate(String typeName, String signature, Object instance, Object[] parameterList) {
    }
}

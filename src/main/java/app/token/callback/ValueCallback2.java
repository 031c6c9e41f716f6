/*
 * Callback that receives one value of type V and returns nothing.
 */
package app.token.callback;

public interface ValueCallback2<V> {

    void accept(V value);
}

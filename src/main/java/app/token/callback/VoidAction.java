/*
 * Action with no arguments and no result, run for its effect.
 */
package app.token.callback;

public interface VoidAction {

    void run();
}

/*
 * Supplies a long detection code that mask checks compare through clock windows.
 */
package app.checks.api;

public interface ProbeSource {
    long detectValue();
}

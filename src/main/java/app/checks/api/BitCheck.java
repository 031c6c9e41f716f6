/*
 * Extends a probe with a step that keeps chosen bits of an input int.
 */
package app.checks.api;

public interface BitCheck extends ProbeSource {
    int maskResult(int source);
}

/*
 * Contract for one-byte mode codes that compare by value, even across implementations.
 */
package tokenbase.crypto;

public interface ModeCode {
    byte getValue();

    boolean matches(ModeCode modeCode);
}

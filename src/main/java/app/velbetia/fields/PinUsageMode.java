/*
 * Lists the PIN usage modes, each with a mixed-case label such as "Local" for LOCAL.
 */
package app.velbetia.fields;

public enum PinUsageMode {
    LOCAL("Local"),
    PREPEND("Prepend"),
    APPEND("Append"),
    ALGORITHMIC("Algorithmic");
    private final String label;

    PinUsageMode(String value) {
        this.label = value;
    }

    public String getLabel() {
        return label;
    }

}

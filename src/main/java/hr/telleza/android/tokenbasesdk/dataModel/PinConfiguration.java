/*
 * Holds PIN rules as a minimum and maximum length plus three boolean flags. There are no setters,
 * so the values fixed by createInstance do not change afterwards. equals, hashCode and toString
 * cover all five fields.
 */
package hr.telleza.android.tokenbasesdk.dataModel;

import java.util.Objects;

public final class PinConfiguration {
    private int minPinLength;
    private int maxPinLength;
    private boolean ascendingAllowed;
    private boolean descendingAllowed;
    private boolean equalAllowed;

    /**
     * Private, so every instance has passed the checks in createInstance.
     */
    private PinConfiguration(int minPinLength, int maxPinLength, boolean ascendingAllowed,
                             boolean descendingAllowed, boolean equalAllowed) {
        this.minPinLength = minPinLength;
        this.maxPinLength = maxPinLength;
        this.ascendingAllowed = ascendingAllowed;
        this.descendingAllowed = descendingAllowed;
        this.equalAllowed = equalAllowed;
    }

        public static PinConfiguration createInstance(int minPinLength, int maxPinLength,
                                                      boolean ascendingAllowed,
                                                      boolean descendingAllowed,
                                                      boolean equalAllowed){
            // The range check runs first: (6, 4) fails here, while (4, 6) and (4, 4) pass on to
            // the zero check.
            if (maxPinLength < minPinLength) {
                throw new IllegalArgumentException("minPinLength bigger than maxPinLength!");
            }
            // Only exact zero is caught here; (0, 0) gets this message, while (5, 0) has already
            // failed the range check above.
            if (minPinLength == 0 || maxPinLength == 0) {
                throw new IllegalArgumentException("PIN length cannot be 0");
            }
            return new PinConfiguration(minPinLength, maxPinLength, ascendingAllowed, descendingAllowed, equalAllowed);
    }

    public boolean ascendingAllowed() {
        return ascendingAllowed;
    }

    public boolean descendingAllow() {
        return descendingAllowed;
    }

    public boolean equalAllowed() {
        return equalAllowed;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        PinConfiguration that = (PinConfiguration) o;
        // Compares all five fields, the same set hashed in hashCode, so equal configurations share
        // a hash.
        return minPinLength == that.minPinLength && maxPinLength == that.maxPinLength &&
                ascendingAllowed == that.ascendingAllowed && descendingAllowed == that.descendingAllowed &&
                equalAllowed == that.equalAllowed;
    }

    public int getMaxPinLength() {
        return maxPinLength;
    }

    public int getMinPinLength() {
        return minPinLength;
    }

    @Override
    public int hashCode() {
        return Objects.hash(minPinLength, maxPinLength, ascendingAllowed, descendingAllowed, equalAllowed);
    }

    @Override
    public String toString() {
        // The descending flag is labelled descendingAllow here, matching its getter name rather
        // than the field name.
        return "PinConfiguration{" +
                "minPinLength=" + minPinLength +
                ", maxPinLength=" + maxPinLength +
                ", ascendingAllowed=" + ascendingAllowed +
                ", descendingAllow=" + descendingAllowed +
                ", equalAllowed=" + equalAllowed +
                '}';
    }
}

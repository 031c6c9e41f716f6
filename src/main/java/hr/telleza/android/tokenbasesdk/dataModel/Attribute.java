package hr.telleza.android.tokenbasesdk.dataModel;

import tokenbase.crypto.ModeCode;

/**
 * Attribute. Can contain a Name, Value and Encryption type.
 */
public class Attribute {
    /**
     * These fields are package-private, so classes in this package can change them without going
     * through the setter.
     */
    ModeCode encryptionType;
    EncryptedByteArray name;
    EncryptedByteArray value;

    public Attribute(EncryptedByteArray name, EncryptedByteArray value, ModeCode encryptionType) {
        this.name = name;
        this.value = value;
        this.encryptionType = encryptionType;
    }

    /**
     * If <code>name</code> is same as the name of this <code>Attribute</code> returns true.
     * @param name The name to match
     * @return <code>true</code> if the given <code>name</code> exists in this <code>Attribute</code>
     */
    public boolean hasName(EncryptedByteArray name) {
        // A null name matches only a null argument. A non-null name is matched through
        // EncryptedByteArray.equals.
        if (this.name == null)
            return (name == null);
        return this.name.equals(name);
    }

    /**
     * Returns the name of this <code>Attribute</code>. If the name is
     * <code>null</code>, returns <code>null</code>.
     *
     * @return The name of this <code>Attribute</code>
     */
    public EncryptedByteArray getName() {
        return this.name;
    }

    /**
     * Returns the value of this <code>Attribute</code> as an EncryptionByteArray object.
     *
     * @return The value of this <code>Attribute</code> as an EncryptionByteArray object.
     */
    public EncryptedByteArray getValue() {
        return this.value;
    }

    /**
     * Returns the string representation of this <code>Attribute</code>.
     * @return The string representation of this this <code>Attribute</code>.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("    Name = " + (this.name == null ? "" : this.name.toString()) + ", ");
        // The name and the value are checked for null here, and a null one prints as an empty string.
        sb.append("    Value = " + (this.value == null ? "" : this.value.toString()) + "; ");
        sb.append("    EncryptionType as value = " + this.encryptionType.toString() + "; ");

        return sb.toString();
    }

    /**
     * Setter for {@link #value value}
     * @param value new value
     */
    public void setValue(EncryptedByteArray value) {
        // Replaces the value in place and leaves the name and encryption type unchanged.
        // AttributeList uses this to update an entry it found by name.
        this.value = value;
    }

    public ModeCode getEncryptionType() {
        return this.encryptionType;
    }
}

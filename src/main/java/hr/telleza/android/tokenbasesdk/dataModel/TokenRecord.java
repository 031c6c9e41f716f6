package hr.telleza.android.tokenbasesdk.dataModel;

import tokenbase.crypto.NullCipher;
import app.security.util.Config;

import hr.telleza.android.tokenbasesdk.exceptions.TokenException;
import hr.telleza.android.tokenbasesdk.exceptions.TokenExceptionCodes;

import java.util.Iterator;

/**
 * Holds root AttributeList, and slots like an array of AttributeLists.
 */
public final class TokenRecord implements Iterable<AttributeList> {
    private AttributeList root;
    private AttributeList[] slots;

    /**
     * The varargs array is stored as given, and getSlots returns that same array.
     */
    public TokenRecord(AttributeList root, AttributeList... slots) {
        this.root = root;
        this.slots = slots;
    }

    public String readString() throws TokenException {
        // Any failure ends in the catch and yields an empty string, including the case where no
        // value is stored under this key.
        EncryptedByteArray encBytes = root.getValue(Config.defaultSettings);
        try {
            byte[] decBytes = encBytes.transform(NullCipher.getInstance());
            // The bytes are decoded as UTF-8.
            return new String(decBytes, "UTF-8");
        }
        catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns iterator for looping.
     * @return iterator for <code>TokenRecord</code>.
     */
    @Override
    public Iterator<AttributeList> iterator() {
        return new Iterator<AttributeList>() {
            // An index of -1 stands for the root, which is returned before slots[0].
            private int index = -1;

            @Override
            public boolean hasNext() {
                // With a null root, iteration yields nothing, and the slots are skipped too.
                if (index < 0)
                    return (root != null);
                // Iteration stops at the first null slot, so slots after it are not visited.
                return index < slots.length && slots[index] != null;
            }

            @Override
            public AttributeList next() {
                if (index < 0) {
                    index++;
                    return root;
                }
                return slots[index++];
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }

    /**
     * @inheritDoc
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("  Attributes:");
        sb.append('\n');
        sb.append(root.toString());
        sb.append('\n');
        for(AttributeList slot : slots) {
            if (slot == null)
                break;
            sb.append("  Slot:");
            sb.append('\n');
            sb.append(slot.toString());
            sb.append('\n');
        }
        return sb.toString();
    }

    /**
     * Getter for {@link #root root}.
     * @return root
     */
    public AttributeList getRoot() {
        return root;
    }

    /**
     * Getter for {@link #slots slots}.
     * @return slots
     */
    public AttributeList[] getSlots() {
        return slots;
    }

    /**
     * Add {@link Config#defaultSettings defaultSettings} Attribute to this {@link TokenRecord}.
     * @param config <code>SecureToken</code> instance to add as an attribute
     * @throws TokenException
     */
    public void addAttribute(SecureToken config) throws TokenException {
        if (config == null)
            throw new TokenException(TokenExceptionCodes.TOKEN_GENERAL_ERROR);
        // This is an update-only call on the root. The entry under this key must already exist,
        // otherwise code 25 is thrown, and a strict root throws code 26.
        this.root.add(Config.defaultSettings.getData(), config.getData(), null, true);
    }

    /**
     * Finds the slot whose values match the given secondary and primary url.
     * @param secondaryUrl secondary server url
     * @param primaryUrl primary server url
     * @return <code>AttributeList</code> found
     * @throws TokenException
     */
    public AttributeList findSlot(EncryptedByteArray secondaryUrl, SecureToken primaryUrl) throws TokenException {
        for (AttributeList slot : slots) {
            if (slot == null)
                break;
            // When both URLs are given, the slot's backup and primary values must both be equal to
            // them. When only the primary URL is null, the first slot with no primary value is
            // chosen. Any other combination matches no slot.
            if (secondaryUrl != null && primaryUrl != null && (secondaryUrl.equals(slot.getValue(Config.Urls.backupUrl)) && primaryUrl.equals(slot.getValue(Config.Urls.primaryUrl)))) {
                return slot;
            } else if (primaryUrl == null && slot.getValue(Config.Urls.primaryUrl) == null) {
                return slot;
            }
        }
        // Thrown when no slot matches, including when slots is empty.
        throw new TokenException(TokenExceptionCodes.TOKEN_INVALID_APP_PROFILE_NAME);
    }
}

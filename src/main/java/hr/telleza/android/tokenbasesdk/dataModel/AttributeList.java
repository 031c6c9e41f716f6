package hr.telleza.android.tokenbasesdk.dataModel;

import tokenbase.crypto.ModeCode;

import hr.telleza.android.tokenbasesdk.exceptions.TokenException;
import hr.telleza.android.tokenbasesdk.exceptions.TokenExceptionCodes;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Attribute list, used to hold all Attribute objects.
 * Iterable class for for loops.
 */
public class AttributeList implements Iterable<Attribute>{

    /**
     * Kept in insertion order. Lookups scan it from the start, and the first entry with a matching
     * name wins.
     */
    private List<Attribute> attributes;
    /**
     * When true, plain adds skip the duplicate-name check, so several entries may share one name.
     * Every update request is then refused with code 26.
     */
    private boolean strict;

    /**
     * Constructor
     */
    public AttributeList() {
        this(false);
    }

    /**
     * Constructor.
     * @param strict flag for this attribute list
     */
    public AttributeList(boolean strict) {
        this.attributes = new ArrayList<Attribute>();
        this.strict = strict;
    }

    /**
     * Adds all the elements in the specified iterable to the end of this <code>AttributeList</code>.
     * @param list list of elements to be added at the end
     * @throws TokenException
     */
    public void addAll(Iterable<Attribute> list) throws TokenException {
        this.addAll(list, false);
    }

    /**
     * Adds all the elements in the specified iterable to the end of this <code>AttributeList</code>.
     * @param list list of elements to be added at the end
     * @param update true, if elements can be added using an update
     * @throws TokenException
     */
    public void addAll(Iterable<Attribute> list, boolean update) throws TokenException {
        for (Attribute attribute : list) {
            this.add(attribute, update);
        }
    }

    /**
     * Adds the specified <code>Attribute</code> at the end of this <code>AttributeList</code>.
     * @param attribute <code>Attribute</code> to be added
     * @throws TokenException
     */
    public void add(Attribute attribute) throws TokenException {
        this.add(attribute, false);
    }

    /**
     * Adds the specified <code>Attribute</code> at the end of this <code>AttributeList</code>.
     * @param attribute <code>Attribute</code> to be added at the end
     * @param update true, if elements can be added using an update
     * @throws TokenException
     */
    public void add(Attribute attribute, boolean update) throws TokenException {
        this.add(attribute.getName(), attribute.getValue(), attribute.getEncryptionType(), update);
    }

    /**
     * Appends the specified <code>Attribute</code> to the end of this list, with the specified name, value and encryption type
     * @param name name of the <code>Attribute</code>
     * @param value value of the <code>Attribute</code>
     * @param encryptionTypeAsValue encryption type of the <code>Attribute</code>
     * @throws TokenException
     */
    public void add(EncryptedByteArray name, EncryptedByteArray value, ModeCode encryptionTypeAsValue) throws TokenException {
        this.add(name, value, encryptionTypeAsValue, false);
    }

    /**
     * Appends the specified <code>Attribute</code> to the end of this list, with the specified name, value and encryption type
     * @param name name of the <code>Attribute</code>
     * @param value value of the <code>Attribute</code>
     * @param encryptionTypeAsValue encryption type of the <code>Attribute</code>
     * @param update true, if elements can be added using an update
     * @throws TokenException
     */
    public void add(EncryptedByteArray name, EncryptedByteArray value, ModeCode encryptionTypeAsValue, boolean update) throws TokenException {
        // When names can repeat, there is no single entry to update, so a strict list refuses
        // before anything changes.
        if (strict && update)
            throw new TokenException(TokenExceptionCodes.TOKEN_MAP_ALLOW_DUPLICATE_KEYS_IT_CANT_BE_UPDATED);

        // A non-strict list keeps names unique. A name that is already present is either updated
        // or rejected, and is never appended a second time.
        if (!strict) {
            for (Attribute attribute : attributes) {
                // A missing or empty name is replaced with a random one
                if (name == null || name.length() == 0) {
                    try {
                        // This runs only inside the loop, so on an empty list a null or empty name
                        // is stored as given. Once replaced, the name holds 14 bytes and is not
                        // regenerated for later entries.
                        name = new EncryptedByteArray(SecureRandom.getInstance("SHA1PRNG").generateSeed(14));
                    } catch (NoSuchAlgorithmException e) {
                        // the name is left unchanged
                    }
                }
                if (attribute.hasName(name)) {
                    // A match is changed only for an update whose encryption type is null or
                    // matches the stored one. Anything else throws code 24 and leaves the list
                    // unchanged.
                    if (update && (encryptionTypeAsValue == null || attribute.getEncryptionType().matches(encryptionTypeAsValue)))
                        attribute.setValue(value);
                    else
                        throw new TokenException(TokenExceptionCodes.TOKEN_MAP_UNABLE_TO_UPDATE_ITEM);
                    return;
                }
            }
        }

        // Reached only when no entry was updated. A new entry needs an encryption type, so an
        // update-only call for an absent name fails here with code 25.
        if (encryptionTypeAsValue == null)
            throw new TokenException(TokenExceptionCodes.TOKEN_MAP_UNABLE_TO_ADD_ITEM);

        attributes.add(new Attribute(name, value, encryptionTypeAsValue));
    }

    /**
     * Changes the value mapped to the given key.
     * @param key key whose value is changed
     * @param value new value
     * @throws TokenException
     */
    public void add(EncryptedByteArray key, EncryptedByteArray value) throws TokenException {
        // Passes a null encryption type, so this only updates an existing entry, whatever its
        // encryption type. An absent key throws code 25, and a strict list throws code 26.
        this.add(key, value, null, true);
    }

    /**
     * Returns the value to which the provided <code>SecureToken</code> instance and it's data is mapped. Both must be not <code>null</code>.
     * @param config <code>SecureToken</code> token instance to be found
     * @return EncryptedByteArray instance
     */
    public EncryptedByteArray getValue(SecureToken config) {
        // Returns null here instead of searching, so entries stored under a null name are not
        // returned for a missing token or missing data.
        if (config == null || config.getData() == null)
            return null;

        return getValue(config.getData());
    }

    /**
     * Returns the value to which the specified key is mapped or null if this map contains no mapping for the key.
     * @param key key to find
     * @return value of the key
     */
    public EncryptedByteArray getValue(EncryptedByteArray key) {
        // In strict lists names can repeat, and only the first entry's value is returned.
        for (Attribute attribute : this.attributes) {
            if (attribute.hasName(key)) {
                return attribute.getValue();
            }
        }
        return null;
    }

    /**
     * Returns iterator for looping.
     * @return iterator for <code>AttributeList</code>.
     */
    @Override
    public Iterator<Attribute> iterator() {
        return new Iterator<Attribute>() {
            private int index = 0;

            @Override
            public boolean hasNext() {
                // Iteration also stops at the first null element, so entries after it are never
                // visited.
                return index < attributes.size() && attributes.get(index) != null;
            }

            @Override
            public Attribute next() {
                // Does not check hasNext itself. Calling past the end throws
                // IndexOutOfBoundsException from the list.
                return attributes.get(this.index++);
            }

            @Override
            public void remove() {
                // Removal is not supported. Entries change only through add and setValue.
                throw new UnsupportedOperationException();
            }
        };
    }
}

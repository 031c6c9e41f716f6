package app.token.keypackage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A named list of ProtectedKey entries; getKeys returns the live list, which is never null, so
 * callers add keys to it directly.
 */
public class KeyList {
    private String name;
    private List<ProtectedKey> keys = new ArrayList<ProtectedKey>();

    public String getName() {
        return name;
    }

    public List<ProtectedKey> getKeys() {
        return keys;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValidFrom(Date date) {
    }

    public void setValidUntil(Date date) {
    }
}

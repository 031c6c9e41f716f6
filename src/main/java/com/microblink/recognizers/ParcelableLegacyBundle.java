/*
 * Wraps an Android Bundle of key-value fields together with primary and enabled flags, and exposes
 * them read-only through LegacyRecognizerBundle. In Parcel form it is the bundle followed by a
 * two-element boolean array holding primary and then enabled. The Parcel constructor reads them
 * back in that same order.
 */
package com.microblink.recognizers;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcel;

import java.util.Set;

@Deprecated
@SuppressLint("UnknownNullness")
class ParcelableLegacyBundle implements LegacyRecognizerBundle {

    /**
     * These defaults hold when the object is built from a Bundle: not primary, and enabled.
     */
    private boolean primary = false;
    private boolean enabled = true;
    private Bundle bundle;
    ParcelableLegacyBundle(Parcel in) {
        bundle = in.readBundle(ParcelableLegacyBundle.class.getClassLoader());
        // Lets later reads of Parcelable values in the bundle resolve their classes through this
        // package's class loader.
        bundle.setClassLoader(ParcelableLegacyBundle.class.getClassLoader());
        // The array length must equal the two flags that writeToParcel writes, in the order
        // primary then enabled.
        boolean[] flags = new boolean[2];
        in.readBooleanArray(flags);

        primary = flags[0];
        enabled = flags[1];
    }

    /** Wraps the fields of a result that the native engine read. */
    ParcelableLegacyBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public Set<String> getKeys() {
        return bundle.keySet();
    }

    @Override
    public void writeToParcel(Parcel dest) {
        dest.writeBundle(bundle);
        boolean[] flags = new boolean[2];
        flags[0] = primary;
        flags[1] = enabled;
        dest.writeBooleanArray(flags);
    }

    @Override
    public String getString(String key){
        return bundle.getString(key);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return bundle.getInt(key, defaultValue);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return bundle.getBoolean(key, defaultValue);
    }

    @Override
    public Object get(String key) {
        return bundle.get(key);
    }

    @Override
    public boolean isPrimary() {
        return primary;
    }
}

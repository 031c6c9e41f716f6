/*
 * Read-only view of a legacy recognizer's key-value fields, with enabled and primary flags and a
 * way to write itself to a Parcel.
 */
package com.microblink.recognizers;

import android.annotation.SuppressLint;
import android.os.Parcel;

import java.util.Set;

@Deprecated
@SuppressLint("UnknownNullness")
public interface LegacyRecognizerBundle  {

    boolean isEnabled();

    int getInt(String key, int defaultValue);

    Object get(String key);

    String getString(String key);

    Set<String> getKeys();

    void writeToParcel(Parcel dest);

    boolean isPrimary();

    boolean getBoolean(String key, boolean defaultValue);
}

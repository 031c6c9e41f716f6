package com.microblink.recognizers.settings;

import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.microblink.recognition.NativeLibraryLoader;

/**
 * Settings of a legacy recognizer, kept in a native settings object reached by its handle.
 */
public abstract class RecognizerSettings implements Parcelable, Cloneable {

    static {
        NativeLibraryLoader.loadLibrary();
    }

    /** Handle of the native settings object; each subclass sets it when it constructs or copies one. */
    protected long nativeContext;

    public long getNativeContext() {
        return nativeContext;
    }

    public boolean requiresAutofocus() {
        return false;
    }

    public boolean requiresLandscapeMode() {
        return false;
    }

    @NonNull
    @Override
    public abstract RecognizerSettings clone();

    @Override
    public int describeContents() {
        return 0;
    }
}

/*
 * Czech slip settings live wholly in a native object. The public constructor makes a fresh one,
 * clone copies it natively, and parceling writes nothing. So an instance read back from a Parcel
 * is a new default native object, not a copy of the one written.
 */
package com.microblink.recognizers.photopay.czechia.slip;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.microblink.recognizers.settings.RecognizerSettings;

/**
 * Settings object for Czech slip recognition: it has no options of its own, so nothing is parceled.
 */
public class CzechSlipRecognizerSettings extends RecognizerSettings {

    /** Creates settings backed by a new native instance. */
    public CzechSlipRecognizerSettings() {
        nativeContext = nativeConstruct();
    }

    /**
     * Wraps a handle that nativeClone has already produced, without constructing a second native
     * object.
     */
    private CzechSlipRecognizerSettings(long nativeContext) {
        this.nativeContext = nativeContext;
    }

    @NonNull
    @Override
    public CzechSlipRecognizerSettings clone() {
        return new CzechSlipRecognizerSettings(nativeClone(getNativeContext()));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {}

    public static final Parcelable.Creator<CzechSlipRecognizerSettings> CREATOR = new Parcelable.Creator<CzechSlipRecognizerSettings>() {
        @Override
        public CzechSlipRecognizerSettings createFromParcel(Parcel in) {
            // Ignores the parcel, since writeToParcel wrote nothing, and builds a fresh default
            // instance.
            return new CzechSlipRecognizerSettings();
        }

        @Override
        public CzechSlipRecognizerSettings[] newArray(int size) {
            return new CzechSlipRecognizerSettings[size];
        }
    };

    private native static long nativeConstruct();
    private native static long nativeClone(long nativeContext);
}

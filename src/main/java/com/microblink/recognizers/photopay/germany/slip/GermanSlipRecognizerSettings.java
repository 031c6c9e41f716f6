/*
 * German slip settings that exist only as a native object behind nativeContext. Construction and
 * clone each obtain a handle from native code. Because writeToParcel writes nothing, CREATOR
 * rebuilds a default instance instead of restoring state.
 */
package com.microblink.recognizers.photopay.germany.slip;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.microblink.recognizers.settings.RecognizerSettings;

/**
 * Settings object for German slip recognition: it has no options of its own, so nothing is parceled.
 */
public class GermanSlipRecognizerSettings extends RecognizerSettings {

    /** Creates settings backed by a new native instance. */
    public GermanSlipRecognizerSettings() {
        // Runs after RecognizerSettings' static initializer has loaded the native library, so
        // nativeConstruct can be bound here.
        nativeContext = nativeConstruct();
    }

    private GermanSlipRecognizerSettings(long nativeContext) {
        this.nativeContext = nativeContext;
    }

    @NonNull
    @Override
    public GermanSlipRecognizerSettings clone() {
        // The copy wraps the handle nativeClone returns rather than this object's own handle.
        return new GermanSlipRecognizerSettings(nativeClone(getNativeContext()));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {}

    public static final Parcelable.Creator<GermanSlipRecognizerSettings> CREATOR = new Parcelable.Creator<GermanSlipRecognizerSettings>() {
        @Override
        public GermanSlipRecognizerSettings createFromParcel(Parcel in) {
            // Nothing was written to the parcel, so nothing is read; the result is a new default
            // native instance.
            return new GermanSlipRecognizerSettings();
        }

        @Override
        public GermanSlipRecognizerSettings[] newArray(int size) {
            return new GermanSlipRecognizerSettings[size];
        }
    };

    private native static long nativeConstruct();
    private native static long nativeClone(long nativeContext);
}

/*
 * Kosovo slip settings with no Java-side state beyond the native handle. Each instance gets that
 * handle from nativeConstruct or nativeClone. Parceling transfers nothing, so CREATOR recreates
 * default settings.
 */
package com.microblink.recognizers.photopay.kosovo.slip;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.microblink.recognizers.settings.RecognizerSettings;

/**
 * Settings object for Kosovo slip recognition: it has no options of its own, so nothing is parceled.
 */
public class KosovoSlipRecognizerSettings extends RecognizerSettings {

    /** Creates settings backed by a new native instance. */
    public KosovoSlipRecognizerSettings() {
        // The superclass static initializer has loaded the native library before this native call
        // runs.
        nativeContext = nativeConstruct();
    }

    private KosovoSlipRecognizerSettings(long nativeContext) {
        this.nativeContext = nativeContext;
    }

    @NonNull
    @Override
    public KosovoSlipRecognizerSettings clone() {
        // The private constructor stores the cloned handle directly, so clone never calls
        // nativeConstruct.
        return new KosovoSlipRecognizerSettings(nativeClone(getNativeContext()));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {}

    public static final Parcelable.Creator<KosovoSlipRecognizerSettings> CREATOR = new Parcelable.Creator<KosovoSlipRecognizerSettings>() {
        @Override
        public KosovoSlipRecognizerSettings createFromParcel(Parcel in) {
            // The parcel carries no data for this class, so a default instance stands in for the
            // written one.
            return new KosovoSlipRecognizerSettings();
        }

        @Override
        public KosovoSlipRecognizerSettings[] newArray(int size) {
            return new KosovoSlipRecognizerSettings[size];
        }
    };

    private native static long nativeConstruct();
    private native static long nativeClone(long nativeContext);
}

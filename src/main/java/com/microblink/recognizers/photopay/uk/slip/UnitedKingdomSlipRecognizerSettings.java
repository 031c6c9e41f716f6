package com.microblink.recognizers.photopay.uk.slip;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.microblink.recognizers.settings.RecognizerSettings;

/**
 * Settings object for UnitedKingdom slip recognition: it has no options of its own, so nothing is parceled.
 */
public class UnitedKingdomSlipRecognizerSettings extends RecognizerSettings {

    /** Creates settings backed by a new native instance. */
    public UnitedKingdomSlipRecognizerSettings() {
        // Relies on RecognizerSettings' static initializer having loaded the native library before
        // nativeConstruct is called.
        nativeContext = nativeConstruct();
    }

    /**
     * Adopts a handle already produced by nativeClone, so no extra native object is constructed.
     */
    private UnitedKingdomSlipRecognizerSettings(long nativeContext) {
        this.nativeContext = nativeContext;
    }

    @NonNull
    @Override
    public UnitedKingdomSlipRecognizerSettings clone() {
        // The copy holds whatever handle nativeClone returns for this object's native settings.
        return new UnitedKingdomSlipRecognizerSettings(nativeClone(getNativeContext()));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {}

    public static final Parcelable.Creator<UnitedKingdomSlipRecognizerSettings> CREATOR = new Parcelable.Creator<UnitedKingdomSlipRecognizerSettings>() {
        @Override
        public UnitedKingdomSlipRecognizerSettings createFromParcel(Parcel in) {
            // writeToParcel stored nothing, so the parcel is not read and default native settings
            // are created in its place.
            return new UnitedKingdomSlipRecognizerSettings();
        }

        @Override
        public UnitedKingdomSlipRecognizerSettings[] newArray(int size) {
            return new UnitedKingdomSlipRecognizerSettings[size];
        }
    };

    private native static long nativeConstruct();
    private native static long nativeClone(long nativeContext);
}

package com.microblink.recognizers.photopay.austria.slip;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.recognizers.settings.RecognizerSettings;

/**
 *
 * <p>
 *     Settings object for Austrian slip recognition.
 * </p>
 */
@SuppressLint("UnknownNullness")
public class AustrianSlipRecognizerSettings extends RecognizerSettings {

    /** Creates settings backed by a new native instance. */
    public AustrianSlipRecognizerSettings() {
        // Each instance owns its own native settings object.
        nativeContext = nativeConstruct();
    }

    /* native methods */
    private native static long nativeConstruct();
    private native static long nativeClone(long recognizerSettingsNativeInstance);


    /**
     * Clones this settings object.
     */
    @Override
    public AustrianSlipRecognizerSettings clone() {
        // nativeClone gives a separate native copy, so changes to the clone do not reach this
        // instance.
        return new AustrianSlipRecognizerSettings(nativeClone(getNativeContext()));
    }

    /**
     * Private constructor that constructs copy over here.
     *
     * @see #clone
     */
    private AustrianSlipRecognizerSettings(long nativeContext) {
        this.nativeContext = nativeContext;
    }

    public static final Parcelable.Creator<AustrianSlipRecognizerSettings> CREATOR
            = new Parcelable.Creator<AustrianSlipRecognizerSettings>() {
        @Override
        public AustrianSlipRecognizerSettings createFromParcel(Parcel in) {
            return new AustrianSlipRecognizerSettings();
        }

        @Override
        public AustrianSlipRecognizerSettings[] newArray(int size) {
            return new AustrianSlipRecognizerSettings[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {}
}

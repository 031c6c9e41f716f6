package com.microblink.recognizers.photopay.belgium.slip;

import android.annotation.SuppressLint;
import android.os.Parcel;

import com.microblink.recognizers.settings.RecognizerSettings;

/**
 * Settings for the Belgian slip recognizer, held in a native context rather than in Java fields.
 */
@SuppressLint("UnknownNullness")
public class BelgianSlipRecognizerSettings extends RecognizerSettings {

    /**
     * Creates the native context kept in nativeContext; every getter and setter passes it to native
     * code.
     */
    public BelgianSlipRecognizerSettings() {
        nativeContext = nativeConstruct();
    }

    /**
     * Is free form reference parsing enabled.
     *
     * @return Whether free form reference parsing is enabled.
     */
    public boolean isFreeFormReferenceEnabled() {
        return nativeIsFreeFormReferenceEnabled(nativeContext);
    }

    /**
     * Sets whether to parse free form reference numbers.
     *
     * @param enabled whether free form reference numbers are parsed
     */
    public void setFreeFormReferenceEnabled(boolean enabled) {
        nativeSetFreeFormReferenceEnabled(nativeContext, enabled);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public static final Creator<BelgianSlipRecognizerSettings> CREATOR = new Creator<BelgianSlipRecognizerSettings>() {
        @Override
        public BelgianSlipRecognizerSettings createFromParcel(Parcel in) {
            return new BelgianSlipRecognizerSettings();
        }

        @Override
        public BelgianSlipRecognizerSettings[] newArray(int size) {
            return new BelgianSlipRecognizerSettings[size];
        }
    };

    /**
     * Wraps a context that already exists instead of constructing a new one; clone uses it.
     */
    private BelgianSlipRecognizerSettings(long nativeContext) {
        this.nativeContext = nativeContext;
    }

    @Override
    public BelgianSlipRecognizerSettings clone() {
        // The copy wraps the context returned by nativeClone, not this instance's context.
        long cloneCtx = nativeClone(getNativeContext());
        return new BelgianSlipRecognizerSettings(cloneCtx);
    }

    private static native long nativeConstruct();

    private static native boolean nativeIsFreeFormReferenceEnabled(long nativeContext);

    private static native void nativeSetFreeFormReferenceEnabled(long nativeContext, boolean enabled);

    private static native long nativeClone(long nativeContext);
}

package com.microblink.recognizers.photopay.croatia.slip;

import android.annotation.SuppressLint;
import android.os.Parcel;

import com.microblink.recognizers.settings.RecognizerSettings;

/**
 * Settings for the Croatian slip recognizer: data sanitization, payer name reading and payment
 * description reading, all held in the native context.
 */
@SuppressLint("UnknownNullness")
public class CroatianSlipRecognizerSettings extends RecognizerSettings {

    /**
     * Returns true if data sanitization is used during recognition.
     *
     * @return true if data sanitization is used, false otherwise.
     */
    public boolean shouldUseDataSanitization() {
        return nativeShouldUseDataSanitization(nativeContext);
    }

    /**
     * Returns true if reading payer name is enabled
     *
     * @return true if payer name reading is enabled, false otherwise.
     */
    public boolean shouldReadPayerName() {
        return nativeShouldReadPayerName(nativeContext);
    }

    /**
     * Returns true if reading payment description is enabled
     *
     * @return true if payment description reading is enabled, false otherwise.
     */
    public boolean shouldReadPaymentDescription() {
        return nativeShouldReadPaymentDescription(nativeContext);
    }

    /**
     * Enables or disables data sanitization during recognition.
     *
     * @param shouldUseDataSanitization if data sanitization will be used.
     */
    public void setUseDataSanitization(boolean shouldUseDataSanitization) {
        nativeSetUseDataSanitization(nativeContext, shouldUseDataSanitization);
    }

    /**
     * Enables or disables payer name reading.
     *
     * @param shouldReadPayerName if payer name will be read
     */
    public void setReadPayerName(boolean shouldReadPayerName) {
        nativeSetReadPayerName(nativeContext, shouldReadPayerName);
    }

    /**
     * Enables or disables payment description reading.
     *
     * @param shouldReadPaymentDescription if payment description will be read
     */
    public void setReadPaymentDescription(boolean shouldReadPaymentDescription) {
        nativeSetReadPaymentDescription(nativeContext, shouldReadPaymentDescription);
    }


    /**
     * Creates the native context kept in nativeContext; every getter and setter passes it to native
     * code.
     */
    public CroatianSlipRecognizerSettings() {
        nativeContext = nativeConstruct();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // One byte per flag, in the order sanitization, payer name, payment description. The
        // Parcel constructor reads them back in this same order, so both must change together.
        dest.writeByte((byte) (shouldUseDataSanitization() ? 1 : 0));
        dest.writeByte((byte) (shouldReadPayerName() ? 1 : 0));
        dest.writeByte((byte) (shouldReadPaymentDescription() ? 1 : 0));
    }

    public static final Creator<CroatianSlipRecognizerSettings> CREATOR = new Creator<CroatianSlipRecognizerSettings>() {
        @Override
        public CroatianSlipRecognizerSettings createFromParcel(Parcel in) {
            return new CroatianSlipRecognizerSettings(in);
        }

        @Override
        public CroatianSlipRecognizerSettings[] newArray(int size) {
            return new CroatianSlipRecognizerSettings[size];
        }
    };

    /**
     * Wraps a context that already exists instead of constructing a new one; clone uses it.
     */
    private CroatianSlipRecognizerSettings(long nativeContext) {
        this.nativeContext = nativeContext;
    }

    @Override
    public CroatianSlipRecognizerSettings clone() {
        // The copy wraps the context returned by nativeClone, not this instance's context.
        long cloneCtx = nativeClone(getNativeContext());
        return new CroatianSlipRecognizerSettings(cloneCtx);
    }

    private CroatianSlipRecognizerSettings(Parcel in) {
        // A fresh native context must exist before the setters below can store the flags in it.
        this.nativeContext = nativeConstruct();
        // Only a byte of 1 reads as true; any other value gives false.
        nativeSetUseDataSanitization(this.nativeContext, in.readByte() == 1);
        nativeSetReadPayerName(this.nativeContext, in.readByte() == 1);
        nativeSetReadPaymentDescription(this.nativeContext, in.readByte() == 1);
    }

    private static native boolean nativeShouldUseDataSanitization(long nativeContext);
    private static native boolean nativeShouldReadPayerName(long nativeContext);
    private static native boolean nativeShouldReadPaymentDescription(long nativeContext);
    private static native void nativeSetUseDataSanitization(long nativeContext, boolean newDataSanitizationEnabled);
    private static native void nativeSetReadPayerName(long nativeContext, boolean shouldReadPayerName);
    private static native void nativeSetReadPaymentDescription(long nativeContext, boolean shouldReadPaymentDescription);
    private static native long nativeConstruct();
    private static native long nativeClone(long context);
}

package com.microblink.recognizers.photopay.slovenia.slip;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.recognizers.settings.RecognizerSettings;

/**
 * Slovenian slip settings are kept in a native object behind the inherited handle. Both flags are
 * stored there, not in Java fields.
 */
@SuppressLint("UnknownNullness")
public class SlovenianSlipRecognizerSettings extends RecognizerSettings {

    public SlovenianSlipRecognizerSettings() {
        // Each default-constructed instance gets its own native settings object.
        nativeContext = nativeConstruct();
    }

    /**
     * Specifies whether Recipient Name should be processed.
     *
     * @param readRecipientName true if Recipient Name should be processed, false otherwise
     */
    public void setReadRecipientName(boolean readRecipientName) {
        nativeSetReadRecipientName(nativeContext, readRecipientName);
    }

    /**
     * @return true if Recipient Name will be processed, false otherwise
     */
    public boolean shouldReadRecipientName() {
        return nativeShouldReadRecipientName(nativeContext);
    }

    /**
     * Specifies whether Payment Description should be processed.
     *
     * @param readPaymentDescription true if Payment Description should be processed, false otherwise
     */
    public void setReadPaymentDescription(boolean readPaymentDescription) {
        nativeSetReadPaymentDescription(nativeContext, readPaymentDescription);
    }

    /**
     * @return true if Payment Description will be processed, false otherwise
     */
    public boolean shouldReadPaymentDescription() {
        return nativeShouldReadPaymentDescription(nativeContext);
    }

    @Override
    public SlovenianSlipRecognizerSettings clone() {
        // The copy wraps the handle from nativeClone rather than sharing this instance's handle.
        return new SlovenianSlipRecognizerSettings(nativeClone(getNativeContext()));
    }

    /**
     * Adopts an existing native handle without constructing one. Only clone uses it.
     */
    private SlovenianSlipRecognizerSettings(long nativeContext) {
        this.nativeContext = nativeContext;
    }

    /**
     * Used for writing the object into a Parcel that is passed into the
     * writeToParcel method.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel order is payment description first, then recipient name. This is the reverse
        // of the setter order above and of the Slovak settings. The Parcel constructor must read
        // in this same order.
        dest.writeByte(nativeShouldReadPaymentDescription(nativeContext) ? (byte) 1 : 0);
        dest.writeByte(nativeShouldReadRecipientName(nativeContext) ? (byte) 1 : 0);
    }

    private SlovenianSlipRecognizerSettings(Parcel in) {
        // A fresh native object is created first so the setters have a handle to write the
        // parcelled flags into.
        nativeContext = nativeConstruct();
        // Only a byte of exactly 1 gives true.
        nativeSetReadPaymentDescription(nativeContext, in.readByte() == 1);
        nativeSetReadRecipientName(nativeContext, in.readByte() == 1);
    }

    public static final Parcelable.Creator<SlovenianSlipRecognizerSettings> CREATOR = new Parcelable.Creator<SlovenianSlipRecognizerSettings>() {
        @Override
        public SlovenianSlipRecognizerSettings createFromParcel(Parcel in) {
            return new SlovenianSlipRecognizerSettings(in);
        }

        @Override
        public SlovenianSlipRecognizerSettings[] newArray(int size) {
            return new SlovenianSlipRecognizerSettings[size];
        }
    };

    private static native long nativeConstruct();

    private static native long nativeClone(long nativeContext);

    private static native void nativeSetReadRecipientName(long nativeContext, boolean readRecipientName);

    private static native boolean nativeShouldReadRecipientName(long nativeContext);

    private static native void nativeSetReadPaymentDescription(long nativeContext, boolean readPaymentDescription);

    private static native boolean nativeShouldReadPaymentDescription(long nativeContext);
}

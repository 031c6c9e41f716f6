package com.microblink.recognizers.photopay.slovakia.slip;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.recognizers.settings.RecognizerSettings;

/**
 * Settings live in a native object reached through the inherited handle field. Every getter and
 * setter goes to that object, and no flag is held in a Java field.
 */
@SuppressLint("UnknownNullness")
public class SlovakSlipRecognizerSettings extends RecognizerSettings {

    public SlovakSlipRecognizerSettings() {
        // Each instance built this way gets its own native settings object.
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
     * Specifies whether Recipient Address should be processed.
     *
     * @param readRecipientAddress true if Recipient Address should be processed, false otherwise
     */
    public void setReadRecipientAddress(boolean readRecipientAddress) {
        nativeSetReadRecipientAddress(nativeContext, readRecipientAddress);
    }

    /**
     * @return true if Recipient Address will be processed, false otherwise
     */
    public boolean shouldReadRecipientAddress() {
        return nativeShouldReadRecipientAddress(nativeContext);
    }

    @Override
    public SlovakSlipRecognizerSettings clone() {
        // The copy wraps the handle returned by nativeClone and does not share this instance's
        // handle.
        return new SlovakSlipRecognizerSettings(nativeClone(getNativeContext()));
    }

    /**
     * Adopts an existing native handle without constructing a new one. Only clone uses it.
     */
    private SlovakSlipRecognizerSettings(long nativeContext) {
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
        // The byte order is the parcel format: recipient name first, then recipient address. The
        // Parcel constructor reads in the same order, so both sides must change together.
        dest.writeByte(nativeShouldReadRecipientName(nativeContext) ? (byte) 1 : 0);
        dest.writeByte(nativeShouldReadRecipientAddress(nativeContext) ? (byte) 1 : 0);
    }

    private SlovakSlipRecognizerSettings(Parcel in) {
        // The native object must exist before the setters below can store the flags read from the
        // parcel.
        nativeContext = nativeConstruct();
        // Only a byte of exactly 1 gives true, and any other value reads as false.
        nativeSetReadRecipientName(nativeContext, in.readByte() == 1);
        nativeSetReadRecipientAddress(nativeContext, in.readByte() == 1);
    }

    public static final Parcelable.Creator<SlovakSlipRecognizerSettings> CREATOR = new Parcelable.Creator<SlovakSlipRecognizerSettings>() {
        @Override
        public SlovakSlipRecognizerSettings createFromParcel(Parcel in) {
            return new SlovakSlipRecognizerSettings(in);
        }

        @Override
        public SlovakSlipRecognizerSettings[] newArray(int size) {
            return new SlovakSlipRecognizerSettings[size];
        }
    };

    private static native long nativeConstruct();

    private static native long nativeClone(long nativeContext);

    private static native void nativeSetReadRecipientName(long nativeContext, boolean readRecipientName);

    private static native boolean nativeShouldReadRecipientName(long nativeContext);

    private static native void nativeSetReadRecipientAddress(long nativeContext, boolean readRecipientAddress);

    private static native boolean nativeShouldReadRecipientAddress(long nativeContext);
}

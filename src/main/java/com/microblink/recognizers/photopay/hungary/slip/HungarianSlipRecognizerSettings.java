package com.microblink.recognizers.photopay.hungary.slip;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.recognizers.settings.RecognizerSettings;

/**
 * Settings for Hungarian slip recognizer which is used for recognition of Hungarian payment slips.
 */

@SuppressLint("UnknownNullness")
public class HungarianSlipRecognizerSettings extends RecognizerSettings {

    /**
     * Enables or disables extraction of recipient name from the Hungarian payment slip.
     * @param readRecipientName True if recipient information should be extracted from the payment slip
     */
    public void setReadRecipientName(boolean readRecipientName) {
        // The value lives only in the native context, so no Java field holds it.
        nativeSetReadRecipientName(nativeContext, readRecipientName);
    }

    /**
     * Should recipient name be extracted from recognized Hungarian payment slip.
     * @return true if recipient name will be extracted from the payment slip.
     */
    public boolean shouldReadRecipientName() {
        return nativeShouldReadRecipientName(nativeContext);
    }

    public static final Parcelable.Creator<HungarianSlipRecognizerSettings> CREATOR = new Parcelable.Creator<HungarianSlipRecognizerSettings>() {
        @Override
        public HungarianSlipRecognizerSettings createFromParcel(Parcel in) {
            return new HungarianSlipRecognizerSettings(in);
        }

        @Override
        public HungarianSlipRecognizerSettings[] newArray(int size) {
            return new HungarianSlipRecognizerSettings[size];
        }
    };

    /**
     * Writes HungarianSlipRecognizerSettings to Parcel object.
     * @param dest The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     * May be 0 or PARCELABLE_WRITE_RETURN_VALUE.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes a single byte, 1 for true and 0 for false. The Parcel constructor reads exactly
        // this one byte back, so the two must change together.
        dest.writeByte(nativeShouldReadRecipientName(nativeContext) ? (byte)1 : (byte)0);
    }

    public HungarianSlipRecognizerSettings() {
        // Each instance owns its own native settings object from the moment it is created.
        nativeContext = nativeConstruct();
    }

    @Override
    public HungarianSlipRecognizerSettings clone() {
        // Wraps the native copy, so later changes to the clone leave this instance untouched.
        return new HungarianSlipRecognizerSettings(nativeClone(getNativeContext()));
    }

    /**
     * Constructs {@code HungarianSlipRecognizerSettings} object from {@code Parcel}.
     * To be used only from CREATOR.
     * @param source Parcel where HungarianSlipRecognizerSettings is written.
     */
    private HungarianSlipRecognizerSettings(Parcel source) {
        // A fresh native object is made first, so the read value has somewhere to go.
        nativeContext = nativeConstruct();
        // Only a byte equal to 1 counts as true; any other value restores as false.
        nativeSetReadRecipientName(nativeContext, source.readByte() == 1);
    }

    private HungarianSlipRecognizerSettings(long nativeContext) {
        // Takes the given native context as is, without constructing another one.
        this.nativeContext = nativeContext;
    }

    private static native long nativeConstruct();
    private static native long nativeClone(long nativeContext);
    private static native void nativeSetReadRecipientName(long nativeContext, boolean readRecipientName);
    private static native boolean nativeShouldReadRecipientName(long nativeContext);
}

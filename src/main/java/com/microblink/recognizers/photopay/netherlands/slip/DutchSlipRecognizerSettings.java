package com.microblink.recognizers.photopay.netherlands.slip;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.recognizers.settings.RecognizerSettings;

/**
 * Settings for Dutch slip recognizer which is used for recognition of Dutch payment slips.
 */

@SuppressLint("UnknownNullness")
public class DutchSlipRecognizerSettings extends RecognizerSettings {

    /**
     * Sets the maximum percent of the image's height at which a line of OCR'ed text can start in
     * order to get accepted as a valid line of text.
     * @param ocrLineDetectionStartPercentage threshold, given as a fraction of the image's height.
     */
    public void setOcrLineDetectionStartPercentage(float ocrLineDetectionStartPercentage) {
        // The threshold is a fraction of image height, so 0.5 limits accepted lines to those
        // starting in the upper half.
        nativeSetOcrLineDetectionStartPercentage(nativeContext, ocrLineDetectionStartPercentage);
    }

    /**
     * Gets the maximum percent of the image's height at which a line of OCR'ed text can start in
     * order to get accepted as a valid line of text.
     * @return currently active maximum percent above which OCR lines will not be processed.
     */
    public float getOcrLineDetectionStartPercentage() {
        return nativeGetOcrLineDetectionStartPercentage(nativeContext);
    }

    /**
     * Enables or disables extraction of recipient name from the Dutch payment slip.
     * @param extractRecipientName True if to enable recipient extraction.
     */
    public void setExtractRecipientName(boolean extractRecipientName) {
        // The value lives only in the native context, so no Java field holds it.
        nativeSetExtractRecipient(nativeContext, extractRecipientName);
    }

    /**
     * Should recipient name be extracted from recognized Dutch payment slip.
     * @return true if recipient name will be extracted from the payment slip.
     */
    public boolean shouldExtractRecipientName() {
        return nativeShouldExtractRecipient(nativeContext);
    }

    public static final Parcelable.Creator<DutchSlipRecognizerSettings> CREATOR = new Parcelable.Creator<DutchSlipRecognizerSettings>() {
        @Override
        public DutchSlipRecognizerSettings createFromParcel(Parcel in) {
            return new DutchSlipRecognizerSettings(in);
        }

        @Override
        public DutchSlipRecognizerSettings[] newArray(int size) {
            return new DutchSlipRecognizerSettings[size];
        }
    };

    /**
     * Writes DutchSlipRecognizerSettings to Parcel object.
     * @param dest The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     * May be 0 or PARCELABLE_WRITE_RETURN_VALUE.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is fixed: first the float threshold, then a single byte flag. The Parcel
        // constructor reads them in the same order, and swapping either side would restore the
        // byte as part of the float.
        dest.writeFloat(nativeGetOcrLineDetectionStartPercentage(nativeContext));
        dest.writeByte(nativeShouldExtractRecipient(nativeContext) ? (byte) 1 : (byte) 0);
    }

    public DutchSlipRecognizerSettings() {
        // Each instance owns its own native settings object from the moment it is created.
        nativeContext = nativeConstruct();
    }

    @Override
    public DutchSlipRecognizerSettings clone() {
        // Wraps the native copy, so later changes to the clone leave this instance untouched.
        return new DutchSlipRecognizerSettings(nativeClone(getNativeContext()));
    }

    /**
     * Constructs {@code DutchSlipRecognizerSettings} object from {@code Parcel}.
     * To be used only from CREATOR.
     * @param source Parcel where DutchSlipRecognizerSettings is written.
     */
    private DutchSlipRecognizerSettings(Parcel source) {
        // A fresh native object is made first, so the values read from the Parcel have somewhere
        // to go.
        nativeContext = nativeConstruct();
        nativeSetOcrLineDetectionStartPercentage(nativeContext, source.readFloat());
        // Only a byte equal to 1 counts as true; any other value restores as false.
        nativeSetExtractRecipient(nativeContext, source.readByte() == 1);
    }

    private DutchSlipRecognizerSettings(long nativeContext) {
        // Takes the given native context as is, without constructing another one.
        this.nativeContext = nativeContext;
    }

    private static native long nativeConstruct();
    private static native long nativeClone(long nativeContext);
    private static native void nativeSetOcrLineDetectionStartPercentage(long nativeContext, float ocrLineDetectionStartPercentage);
    private static native float nativeGetOcrLineDetectionStartPercentage(long nativeContext);
    private static native void nativeSetExtractRecipient(long nativeContext, boolean extractRecipient);
    private static native boolean nativeShouldExtractRecipient(long nativeContext);
}

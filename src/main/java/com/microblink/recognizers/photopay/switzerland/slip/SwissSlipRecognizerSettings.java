package com.microblink.recognizers.photopay.switzerland.slip;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.recognizers.settings.RecognizerSettings;

/**
 * Swiss slip settings expose no options. The native object behind the handle is only created,
 * cloned and passed on.
 */
@SuppressLint("UnknownNullness")
public class SwissSlipRecognizerSettings extends RecognizerSettings {

    public SwissSlipRecognizerSettings() {
        nativeContext = nativeConstruct();
    }

    @Override
    public SwissSlipRecognizerSettings clone() {
        // The copy wraps the handle from nativeClone rather than sharing this instance's handle.
        return new SwissSlipRecognizerSettings(nativeClone(getNativeContext()));
    }

    private SwissSlipRecognizerSettings(long nativeContext) {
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

    }

    /**
     * writeToParcel writes nothing and this reads nothing. If an option is ever added, both must
     * start writing and reading it in the same order.
     */
    public static final Parcelable.Creator<SwissSlipRecognizerSettings> CREATOR = new Parcelable.Creator<SwissSlipRecognizerSettings>() {
        @Override
        public SwissSlipRecognizerSettings createFromParcel(Parcel in) {
            // nothing is written to the parcel, so a fresh instance is created
            return new SwissSlipRecognizerSettings();
        }

        @Override
        public SwissSlipRecognizerSettings[] newArray(int size) {
            return new SwissSlipRecognizerSettings[size];
        }
    };

    private static native long nativeConstruct();

    private static native long nativeClone(long nativeContext);
}

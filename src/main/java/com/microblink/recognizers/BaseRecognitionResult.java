package com.microblink.recognizers;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * A legacy recognition result: the fields the legacy engine read, by key, and whether the scan was
 * valid and whether anything was read at all. The engine builds it through the native constructor;
 * it is parceled as its fields and those two flags.
 */
public abstract class BaseRecognitionResult implements Parcelable {

    private final LegacyRecognizerBundle resultHolder;
    private final boolean valid;
    private final boolean empty;

    /**
     * @param nativeContext handle of the native legacy result, whose fields are read here
     * @param valid         true if the result represents a successful scan
     * @param empty         true if nothing was read
     */
    protected BaseRecognitionResult(long nativeContext, boolean valid, boolean empty) {
        this.resultHolder = new ParcelableLegacyBundle(nativeGetResultFields(nativeContext));
        this.valid = valid;
        this.empty = empty;
    }

    protected BaseRecognitionResult(@NonNull Parcel in) {
        resultHolder = new ParcelableLegacyBundle(in);
        valid = in.readByte() == 1;
        empty = in.readByte() == 1;
    }

    @NonNull
    public LegacyRecognizerBundle getResultHolder() {
        return resultHolder;
    }

    public boolean isValid() {
        return valid;
    }

    public boolean isEmpty() {
        return empty;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        resultHolder.writeToParcel(dest);
        dest.writeByte((byte) (valid ? 1 : 0));
        dest.writeByte((byte) (empty ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private static native Bundle nativeGetResultFields(long nativeContext);
}

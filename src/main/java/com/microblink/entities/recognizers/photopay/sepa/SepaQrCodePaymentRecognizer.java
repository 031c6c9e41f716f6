/*
 * Wraps a native recognizer for SEPA QR code payments in a Java object that holds only a native
 * handle, with a nested Result class that exposes the decoded payment fields through a handle of
 * its own. Both classes forward every getter, setter, copy, serialization and release step to
 * static native methods keyed by the value of getNativeContext. A recognizer is created from
 * nativeConstruct, and its Result wraps the result handle taken from that recognizer's native
 * object, so the recognizer must exist before its Result. Parcel restoration builds a fresh native
 * object first and then fills it from the parcel.
 */
package com.microblink.entities.recognizers.photopay.sepa;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.recognition.NativeLibraryLoader;

public final class SepaQrCodePaymentRecognizer extends Recognizer<SepaQrCodePaymentRecognizer.Result> {

    /**
     * Restores a recognizer by allocating a new native recognizer and handing both it and the
     * parcel to the private parcel constructor, which forwards the parcel to the base class.
     */
    public static final Parcelable.Creator<SepaQrCodePaymentRecognizer> CREATOR = new Parcelable.Creator<SepaQrCodePaymentRecognizer>() {
        @Override
        public SepaQrCodePaymentRecognizer createFromParcel(Parcel source) {
            return new SepaQrCodePaymentRecognizer(source, nativeConstruct());
        }

        @Override
        public SepaQrCodePaymentRecognizer[] newArray(int size) {
            return new SepaQrCodePaymentRecognizer[size];
        }
    };

    /**
     * Holds no field values in Java; each getter queries the native result on every call, so a
     * value reflects the native state at the moment of the call.
     */
    public static final class Result extends Recognizer.Result {

        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel source) {
                // The native result is allocated before readFromParcel runs, so the parcel data is
                // read into an object that already has a handle.
                Result result = new Result(Result.nativeConstruct());
                result.readFromParcel(source);
                return result;
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };

        protected Result(long nativeContext) {
            super(nativeContext);
        }

        /**
         * Returns the raw int from the native result unchanged; no BigDecimal form is offered
         * here.
         */
        public int getAmount() {
            return amountNativeGet(getNativeContext());
        }

        @NonNull
        public String getBic() {
            return bicNativeGet(getNativeContext());
        }

        @NonNull
        public String getCurrency() {
            return currencyNativeGet(getNativeContext());
        }

        @NonNull
        public String getDisplayData() {
            return displayDataNativeGet(getNativeContext());
        }

        @NonNull
        public String getIban() {
            return ibanNativeGet(getNativeContext());
        }

        @NonNull
        public String getOptionalData() {
            return optionalDataNativeGet(getNativeContext());
        }

        @NonNull
        public String getPaymentDescription() {
            return paymentDescriptionNativeGet(getNativeContext());
        }

        @NonNull
        public String getPurposeCode() {
            return purposeCodeNativeGet(getNativeContext());
        }

        @NonNull
        public String getRawResult() {
            return rawResultNativeGet(getNativeContext());
        }

        @NonNull
        public String getRecipientName() {
            return recipientNameNativeGet(getNativeContext());
        }

        @NonNull
        public String getReference() {
            return referenceNativeGet(getNativeContext());
        }

        @Override
        public String toString() {
            // Returns a fixed label that contains none of the decoded fields, so it cannot be used
            // to inspect a result.
            return "Sepa Qr Code Payment Recognizer";
        }

        @Override
        @Nullable
        protected byte[] serialize() {
            return nativeSerialize(getNativeContext());
        }

        @Override
        public Result clone() {
            // Wraps the handle returned by nativeCopy in a new Result rather than reusing this
            // object's handle.
            return new Result(nativeCopy(getNativeContext()));
        }

        @Override
        protected void deserialize(@NonNull byte[] bytes) {
            nativeDeserialize(getNativeContext(), bytes);
        }

        @Override
        protected void destruct(long nativeContext) {
            nativeDestruct(nativeContext);
        }


        // start native methods
        private static native int amountNativeGet(long nativeContext);

        private static native String bicNativeGet(long nativeContext);

        private static native String currencyNativeGet(long nativeContext);

        private static native String displayDataNativeGet(long nativeContext);

        private static native String ibanNativeGet(long nativeContext);

        private static native String optionalDataNativeGet(long nativeContext);

        private static native String paymentDescriptionNativeGet(long nativeContext);

        private static native String purposeCodeNativeGet(long nativeContext);

        private static native String rawResultNativeGet(long nativeContext);

        private static native String recipientNameNativeGet(long nativeContext);

        private static native String referenceNativeGet(long nativeContext);

        private static native long nativeConstruct();

        private static native void nativeDeserialize(long nativeContext, byte[] array);

        private static native byte[] nativeSerialize(long nativeContext);

        private static native long nativeCopy(long nativeContext);

        private static native void nativeDestruct(long nativeContext);

        // end native methods
    }

    static {
        // Runs once when this class is initialized, which happens before any of its static native
        // methods can be called.
        NativeLibraryLoader.loadLibrary();
    }

    /**
     * Default constructor
     */
    public SepaQrCodePaymentRecognizer() {
        // Allocates the native recognizer first, because the private constructor derives the
        // result handle from it.
        this(nativeConstruct());
    }

    private SepaQrCodePaymentRecognizer(long nativeContext) {
        // The Result wraps the handle that nativeGetNativeResultContext returns for this
        // recognizer's handle.
        super(nativeContext, new Result(nativeGetNativeResultContext(nativeContext)));
    }

    private SepaQrCodePaymentRecognizer(Parcel source, long nativeContext) {
        super(nativeContext, new Result(nativeGetNativeResultContext(nativeContext)), source);
    }

    @Override
    public SepaQrCodePaymentRecognizer clone() {
        // Copies the native recognizer and builds a new wrapper, which obtains its own Result from
        // the copy's handle.
        return new SepaQrCodePaymentRecognizer(nativeCopy(getNativeContext()));
    }

    @Override
    protected void destruct(long nativeContext) {
        nativeDestruct(nativeContext);
    }

    /**
     * Use this method to check if the slower, thorough scan is enabled.
     *
     * @return true if the slower, thorough scan is enabled
     */
    public boolean isSlowerThoroughScan() {
        return slowerThoroughScanNativeGet(getNativeContext());
    }

    /**
     * Sets whether to use the slower, thorough scan.
     *
     * @param slowerThoroughScan whether the slower, thorough scan should be enabled
     */
    public void setSlowerThoroughScan(boolean slowerThoroughScan) {
        slowerThoroughScanNativeSet(getNativeContext(), slowerThoroughScan);
    }

    @Override
    protected void deserialize(@NonNull byte[] bytes) {
        // The bytes go straight to the native recognizer, with no check in Java.
        nativeDeserialize(getNativeContext(), bytes);
    }

    @Override
    @Nullable
    protected byte[] serialize() {
        return nativeSerialize(getNativeContext());
    }

    @Override
    public void consumeResultFrom(@NonNull Entity other) {
        // Consuming from itself does nothing; any other entity must be a
        // SepaQrCodePaymentRecognizer (the class is final, so that means this exact type), or
        // IllegalArgumentException is thrown before any native call. For example,
        // r.consumeResultFrom(r) returns at once, while passing a SerbiaPdf417PaymentRecognizer
        // throws.
        if (this != other) {
            if (!(other instanceof SepaQrCodePaymentRecognizer)) {
                throw new IllegalArgumentException("Parameter type has to be SepaQrCodePaymentRecognizer");
            }
            // Passes this recognizer's own handle together with the other recognizer's result
            // handle, not its recognizer handle.
            nativeConsumeResult(getNativeContext(), other.getResult().getNativeContext());
        }
    }

    // start native methods
    private static native boolean slowerThoroughScanNativeGet(long nativeContext);

    private static native void slowerThoroughScanNativeSet(long nativeContext, boolean enabled);

    private static native byte[] nativeSerialize(long nativeContext);

    private static native void nativeDeserialize(long nativeContext, byte[] array);

    private static native long nativeConstruct();

    private static native void nativeDestruct(long nativeContext);

    private static native long nativeCopy(long nativeContext);

    private static native void nativeConsumeResult(long nativeContext, long otherNativeContext);

    // end native methods
}

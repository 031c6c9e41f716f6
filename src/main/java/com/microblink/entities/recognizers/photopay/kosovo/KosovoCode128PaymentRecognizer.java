package com.microblink.entities.recognizers.photopay.kosovo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.recognition.NativeLibraryLoader;

/**
 * <p>
 * KosovoCode128PaymentRecognizer scans 1D barcodes of Kosovo Code128 payment slips.
 */

public final class KosovoCode128PaymentRecognizer extends Recognizer<KosovoCode128PaymentRecognizer.Result> {

    /**
     * <p>
     * An instance of {@link android.os.Parcelable.Creator} that creates {@link KosovoCode128PaymentRecognizer} objects
     * from a {@link Parcel}. This is only necessary to support passing
     * {@link KosovoCode128PaymentRecognizer} object through an Intent or similar.
     * </p>
     */

    public static final Parcelable.Creator<KosovoCode128PaymentRecognizer> CREATOR
            = new Parcelable.Creator<KosovoCode128PaymentRecognizer>() {
        @Override
        public KosovoCode128PaymentRecognizer createFromParcel(Parcel source) {
            // Settings are not serialized, so a fresh native recognizer is built here and the
            // parcel only carries what the superclass constructor reads.
            return new KosovoCode128PaymentRecognizer(source, nativeConstruct());
        }

        @Override
        public KosovoCode128PaymentRecognizer[] newArray(int size) {
            return new KosovoCode128PaymentRecognizer[size];
        }
    };

    /**
     * The result of KosovoCode128PaymentRecognizer - allowing user to receive the code 128 values for use in customized parsing.
     */
    public static final class Result extends com.microblink.entities.recognizers.Recognizer.Result {
        /**
         * <p>
         * An instance of {@link android.os.Parcelable.Creator} that creates {@link Result} objects
         * from a {@link Parcel}. This is only necessary to support passing
         * {@link Result} object through an Intent or similar.
         * </p>
         */
        public static final Parcelable.Creator<Result> CREATOR
                = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel source) {
                // The native result object must exist before readFromParcel, which fills it from
                // the parcel's bytes.
                Result result = new Result(nativeConstruct());
                result.readFromParcel(source);
                return result;
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };

        /**
         * <p>
         * Creates the result object wrapping the given native context.
         * </p>
         *
         * @param nativeContext pointer to native code class instance
         */
        protected Result(long nativeContext) {
            super(nativeContext);
        }

        /**
         * Returns the amount from the Code128 barcode.
         */
        public int getAmount() {
            return amountNativeGet(getNativeContext());
        }

        /**
         * Returns the Raw CODE128 string.
         */
        @NonNull
        public String getCode128Result() {
            return code128ResultNativeGet(getNativeContext());
        }

        /**
         * Returns the Customer ID
         */
        @NonNull
        public String getCustomerID() {
            return customerIDNativeGet(getNativeContext());
        }

        /**
         * Returns the District from the Code128 barcode.
         */
        @NonNull
        public String getDistrict() {
            return districtNativeGet(getNativeContext());
        }

        /**
         * Returns the Due date
         */
        @NonNull
        public String getDueDate() {
            return dueDateNativeGet(getNativeContext());
        }

        /**
         * Returns the payer's account number.
         */
        @NonNull
        public String getPayerAccountNumber() {
            return payerAccountNumberNativeGet(getNativeContext());
        }

        /**
         * Returns the Reference
         */
        @NonNull
        public String getReference() {
            return referenceNativeGet(getNativeContext());
        }

        /**
         * Returns the Service from Code128 barcode
         */
        @NonNull
        public String getService() {
            return serviceNativeGet(getNativeContext());
        }

        /**
         * Returns Slip ID
         */
        @NonNull
        public KosovoCode128SlipIdType getSlipId() {
            // The native slip ID is used as an index into the enum, so the declaration order of
            // KosovoCode128SlipIdType must match the native numbering; a value outside
            // 0..values().length-1 throws ArrayIndexOutOfBoundsException.
            return KosovoCode128SlipIdType.values()[slipIdNativeGet(getNativeContext())];
        }

        /**
         * Returns the Utility ID
         */
        @NonNull
        public String getUtilityID() {
            return utilityIDNativeGet(getNativeContext());
        }

        @Nullable
        @Override
        protected byte[] serialize() {
            return nativeSerialize(getNativeContext());
        }

        @Override
        public Result clone() {
            // The native result is copied, so the clone owns its own native context and each is
            // destructed on its own.
            return new Result(nativeCopy(getNativeContext()));
        }

        @Override
        protected void deserialize(@NonNull byte[] data) {
            nativeDeserialize(getNativeContext(), data);
        }

        @Override
        protected void destruct(long nativeContext) {
            nativeDestruct(nativeContext);
        }

        /**
         * Returns a string representation of this recognition result.
         */
        @Override
        public String toString() {
            return "Kosovo Code128payment Recognizer";
        }


        private static native long nativeConstruct();

        private static native void nativeDestruct(long nativeContext);

        private static native byte[] nativeSerialize(long nativeContext);

        private static native void nativeDeserialize(long nativeContext, byte[] data);

        private static native int amountNativeGet(long nativeContext);

        private static native String code128ResultNativeGet(long nativeContext);

        private static native String customerIDNativeGet(long nativeContext);

        private static native String districtNativeGet(long nativeContext);

        private static native String dueDateNativeGet(long nativeContext);

        private static native long nativeCopy(long nativeContext);

        private static native String payerAccountNumberNativeGet(long nativeContext);

        private static native String referenceNativeGet(long nativeContext);

        private static native String serviceNativeGet(long nativeContext);

        private static native int slipIdNativeGet(long nativeContext);

        private static native String utilityIDNativeGet(long nativeContext);
    }

    /**
     * Creates a recognizer instance.
     */
    public KosovoCode128PaymentRecognizer() {
        // Each recognizer gets its own native object; the matching result is wired up in the
        // private constructor.
        this(nativeConstruct());
    }

    @Override
    public void consumeResultFrom(@NonNull Entity recognizer) {
        // Consuming from itself is a no-op.
        if (this == recognizer) {
            return;
        }

        // Only a recognizer of this same type has a native result layout that nativeConsumeResult
        // can take over.
        if (!(recognizer instanceof KosovoCode128PaymentRecognizer)) {
            throw new IllegalArgumentException("Parameter type has to be KosovoCode128PaymentRecognizer");
        }
        // Copies the other recognizer's native result into this recognizer's native result; the
        // argument stays unchanged on the Java side.
        nativeConsumeResult(getNativeContext(), recognizer.getResult().getNativeContext());
    }

    @Override
    protected void destruct(long nativeContext) {
        nativeDestruct(nativeContext);
    }


    /**
     * Null means this recognizer carries no settings through a Parcel, which is why
     * createFromParcel simply constructs a new native object.
     */
    @Nullable
    @Override
    protected byte[] serialize() {
        // recognizer settings not supported
        return null;
    }

    /**
     * Nothing is written by serialize, so there is nothing to restore here.
     */
    @Override
    protected void deserialize(@NonNull byte[] data) {
        // recognizer settings not supported
    }


    /**
     * Internal constructor for creating KosovoCode128PaymentRecognizer from a native object
     * @param nativeContext pointer to native object
     */
    private KosovoCode128PaymentRecognizer(long nativeContext) {
        // The Result wraps the native result context that belongs to this native recognizer rather
        // than a separate allocation.
        super(nativeContext, new Result(nativeGetNativeResultContext(nativeContext)));
    }

    /**
     * Internal constructor for creating KosovoCode128PaymentRecognizer when deserializing
     * @param nativeContext pointer to native object
     */
    private KosovoCode128PaymentRecognizer(Parcel parcel, long nativeContext) {
        super(nativeContext, new Result(nativeGetNativeResultContext(nativeContext)), parcel);
    }



    @Override
    public KosovoCode128PaymentRecognizer clone() {
        // A new native recognizer is constructed, so the clone shares neither the native object
        // nor the result with this one; with no settings there is nothing else to carry over.
        return new KosovoCode128PaymentRecognizer(nativeConstruct());
    }
    
    
    private static native long nativeConstruct();

    private static native void nativeDestruct(long nativeContext);

    private static native void nativeConsumeResult(long nativeContext1, long nativeContext2);

    static {
        // Loads the native library before any native method of this class or its Result can run.
        NativeLibraryLoader.loadLibrary();
    }
}

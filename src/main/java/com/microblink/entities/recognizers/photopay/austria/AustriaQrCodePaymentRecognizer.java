/*
 * Wraps a native recognizer for Austrian payment QR codes. Each Java object holds a long native
 * context handle, and every setting, result field, copy, serialization and destruction is
 * delegated to static native methods keyed by that handle. The recognizer builds its Result around
 * the result context exposed by its own native handle, while parcel creators first allocate a
 * fresh native object and then fill it from the parcel. The static initializer loads the native
 * library when the class is initialized, before any native method runs.
 */
package com.microblink.entities.recognizers.photopay.austria;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.recognition.NativeLibraryLoader;

/**
 * AustriaQrCodePaymentRecognizer extracts payment information from Austrian payment QR codes.
 */
public final class AustriaQrCodePaymentRecognizer extends Recognizer<AustriaQrCodePaymentRecognizer.Result> {
    @Override
    public void consumeResultFrom(@NonNull Entity recognizer) {
        // Consuming from itself is a no-op; any other instance must be of this same class.
        if(this != recognizer) {
            if(recognizer instanceof AustriaQrCodePaymentRecognizer) {
                // The source is passed as its result's native context, not its recognizer context,
                // paired with this recognizer's own context.
                nativeConsumeResult(getNativeContext(), recognizer.getResult().getNativeContext());
            } else {
                throw new IllegalArgumentException("Parameter type has to be AustriaQrCodePaymentRecognizer");
            }
        }
    }
    /**
     * Method for getting value of "Slower scan but more thorough" flag.
     * @return {@code true} if "Slower scan but more thorough" mode is enabled, false otherwise.
     */
    public boolean isSlowerThoroughScan() {
        // The flag lives only on the native side; no Java field mirrors it.
        return slowerThoroughScanNativeGet(getNativeContext());
    }

    /**
     * Method for setting value of "Slower scan but more thorough" flag.
     * @param slowerThoroughScan {@code true} enables "Slower scan but more thorough" mode.
     */
    public void setSlowerThoroughScan(boolean slowerThoroughScan) {
        slowerThoroughScanNativeSet(getNativeContext(), slowerThoroughScan);
    }

    /**
     * Initializes a new instance of <code>AustriaQrCodePaymentRecognizer</code>.
     */
    public AustriaQrCodePaymentRecognizer() {
        // Allocates a new native recognizer and hands its handle to the private wrapping
        // constructor.
        this(nativeConstruct());
    }

    /**
     * Result class for <code>AustriaQrCodePaymentRecognizer</code>.
     */
    public static final class Result extends Recognizer.Result {

        /**
         * Display Data
         * @return display data. Can be empty String.
         */
        @NonNull
        public String getDisplayData() {
            return displayDataNativeGet(getNativeContext());
        }

        /**
         * Payment Description. Can be empty string.
         * @return Payment Description. Can be empty string.
         */
        @NonNull
        public String getPaymentDescription() {
            return paymentDescriptionNativeGet(getNativeContext());
        }

        /**
         * Transaction Amount
         * @return Transaction Amount.
         */
        public int getAmount() {
            // Returned as the raw integer from native code, with no decimal conversion here.
            return amountNativeGet(getNativeContext());
        }

        /**
         * Transaction Currency
         * @return Transaction Currency or empty string.
         */
        @NonNull
        public String getCurrency() {
            return currencyNativeGet(getNativeContext());
        }

        /**
         * Beneficiary Name
         * @return Beneficiary Name
         */
        @NonNull
        public String getRecipientName() {
            return recipientNameNativeGet(getNativeContext());
        }

        /**
         * Beneficiary IBAN
         * @return Beneficiary IBAN or empty string
         */
        @NonNull
        public String getIban() {
            return ibanNativeGet(getNativeContext());
        }

        /**
         * Beneficiary BIC
         * @return Beneficiary BIC or empty string
         */
        @NonNull
        public String getBic() {
            return bicNativeGet(getNativeContext());
        }

        /**
         * Reference or unstructured remittance information
         * @return Reference or unstructured remittance information.
         */
        @NonNull
        public String getReference() {
            return referenceNativeGet(getNativeContext());
        }

        /**
         * Purpose Code
         * @return Purpose Code or empty string
         */
        @NonNull
        public String getPurposeCode() {
            return purposeCodeNativeGet(getNativeContext());
        }

        // used internally
        protected Result(long nativeContext) {
            // The handle comes from the recognizer's result context, from Result.nativeConstruct
            // in CREATOR, or from nativeCopy in clone.
            super(nativeContext);
        }

        @Nullable
        @Override
        protected byte[] serialize() {
            // The byte form is produced natively; deserialize feeds such bytes back into an
            // existing native context.
            return nativeSerialize(getNativeContext());
        }

        @NonNull
        @Override
        public Result clone() {
            // nativeCopy returns a separate handle, so the clone and the original are destructed
            // independently.
            return new Result(nativeCopy(getNativeContext()));
        }

        @Override
        protected void deserialize(@NonNull byte[] bytes) {
            nativeDeserialize(getNativeContext(), bytes);
        }

        @Override
        protected void destruct(long l) {
            // Receives the handle to release rather than reading it from getNativeContext.
            nativeDestruct(l);
        }

        @Override
        public String toString() {
            return "Austria Qr Code Payment Recognizer";
        }

        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel parcel) {
                // The native result must exist before readFromParcel runs, so it is constructed
                // first and then filled from the parcel.
                Result result = new Result(nativeConstruct());
                result.readFromParcel(parcel);
                return result;
            }

            @Override
            public Result[] newArray(int i) {
                return new Result[i];
            }
        };

        /**
         * These natives act on result contexts and are distinct from the recognizer's identically
         * named methods, which act on recognizer contexts.
         */
        private static native long nativeConstruct();

        private static native void nativeDestruct(long nativeContext);

        private static native byte[] nativeSerialize(long nativeContext);

        private static native void nativeDeserialize(long nativeContext, byte[] deserializeFrom);

        private static native long nativeCopy(long nativeContext);

        private static native String displayDataNativeGet(long nativeContext);
        private static native String paymentDescriptionNativeGet(long nativeContext);
        private static native int amountNativeGet(long nativeContext);
        private static native String currencyNativeGet(long nativeContext);
        private static native String recipientNameNativeGet(long nativeContext);
        private static native String ibanNativeGet(long nativeContext);
        private static native String bicNativeGet(long nativeContext);
        private static native String referenceNativeGet(long nativeContext);
        private static native String purposeCodeNativeGet(long nativeContext);
    }

    /**
     * Recognizer-level natives; their handles must not be mixed with those used by Result.
     */
    private static native long nativeConstruct();
    private static native void nativeDestruct(long nativeContext);
    private static native byte[] nativeSerialize(long nativeContext);
    private static native void nativeDeserialize(long nativeContext, byte[] deserializeFrom);
    private static native long nativeCopy(long nativeContext);

    private static native void slowerThoroughScanNativeSet(long nativeContext, boolean slowerThoroughScan);
    private static native boolean slowerThoroughScanNativeGet(long nativeContext);
    /**
     * Takes the destination recognizer context first and the source result context second.
     */
    private static native void nativeConsumeResult(long nativeContext, long consumeFromNativeContext);

    @Override
    protected void destruct(long nativeContext) {
        // Releases the recognizer's native context.
        nativeDestruct(nativeContext);
    }

    private AustriaQrCodePaymentRecognizer(long nativeContext) {
        // The Result is built from the result context that the native recognizer exposes, not
        // through Result.nativeConstruct.
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)));
    }

    @Nullable
    @Override
    protected byte[] serialize() {
        // Returns the native byte snapshot of the recognizer's settings and state.
        return this.nativeSerialize(getNativeContext());
    }

    private AustriaQrCodePaymentRecognizer(Parcel parcel, long nativeContext) {
        // Same wrapping as the other constructor, but also passes the parcel to the superclass so
        // state is restored into the freshly allocated native object.
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)), parcel);
    }

    @NonNull
    @Override
    public AustriaQrCodePaymentRecognizer clone() {
        // Copies the native recognizer, then the private constructor derives a new Result from the
        // copy's own result context.
        return new AustriaQrCodePaymentRecognizer(this.nativeCopy(this.getNativeContext()));
    }

    @Override
    protected void deserialize(@NonNull byte[] bytes) {
        // Writes the bytes into the already allocated native context.
        this.nativeDeserialize(getNativeContext(), bytes);
    }

    public static final Parcelable.Creator<AustriaQrCodePaymentRecognizer> CREATOR = new Parcelable.Creator<AustriaQrCodePaymentRecognizer>() {
        @Override
        public AustriaQrCodePaymentRecognizer createFromParcel(android.os.Parcel source) {
            // Allocates the native recognizer before wrapping so the parcel data has a target to
            // load into.
            long nativeContext = AustriaQrCodePaymentRecognizer.nativeConstruct();
            return new AustriaQrCodePaymentRecognizer(source, nativeContext);
        }
        @Override
        public AustriaQrCodePaymentRecognizer[] newArray(int size) {
            return new AustriaQrCodePaymentRecognizer[size];
        }
    };

    static {
        // Runs once when the class is initialized, so the native methods used by both classes can
        // be resolved.
        NativeLibraryLoader.loadLibrary();
    }
}

/*
 * Recognises UK QR-code payments entirely in native code, with Java objects holding only native
 * context handles. The constructor allocates a recognizer context, and the nested Result wraps the
 * result context taken from it. Every Result getter queries native memory on each call.
 * consumeResultFrom copies another instance's native result into this one. Each class frees its
 * own context in destruct, and only the Result turns its state into bytes.
 */
package com.microblink.entities.recognizers.photopay.unitedkingdom;

import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.recognition.NativeLibraryLoader;

public final class UnitedKingdomQrCodePaymentRecognizer extends Recognizer<UnitedKingdomQrCodePaymentRecognizer.Result> {
    static {
        NativeLibraryLoader.loadLibrary();
    }

    @Override
    public void consumeResultFrom(@NonNull Entity entity) {
        // Consuming from itself returns at once, so the same native context is never passed as
        // both source and destination.
        if (this == entity) {
            return;
        }
        // Any other entity type is rejected with IllegalArgumentException before any native call
        // happens.
        if (!(entity instanceof UnitedKingdomQrCodePaymentRecognizer)) {
            throw new IllegalArgumentException("Parameter type has to be UnitedKingdomQrCodePaymentRecognizer");
        }

        long nativeContext = getNativeContext();
        // The source is the other recognizer's result context and the destination is this
        // recognizer's context.
        long nativeResultContext = entity.getResult().getNativeContext();
        nativeConsumeResult(nativeContext, nativeResultContext);
    }

    private static native void nativeConsumeResult(long nativeContext, long nativeResultContext);


    public UnitedKingdomQrCodePaymentRecognizer() {
        this(nativeConstruct());
    }

    private UnitedKingdomQrCodePaymentRecognizer(long nativeContext) {
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)));
    }

    private UnitedKingdomQrCodePaymentRecognizer(Parcel parcel, long nativeContext) {
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)), parcel);
    }

    @Override
    public UnitedKingdomQrCodePaymentRecognizer clone() {
        // clone builds a new native recognizer and does not copy this instance's native state.
        return new UnitedKingdomQrCodePaymentRecognizer(nativeConstruct());
    }

    @Override
    protected void destruct(long nativeContext) {
        // This frees the native recognizer context created by nativeConstruct.
        nativeDestruct(nativeContext);
    }
    public static final Creator<UnitedKingdomQrCodePaymentRecognizer> CREATOR = new Creator<UnitedKingdomQrCodePaymentRecognizer>() {
        @Override
        public UnitedKingdomQrCodePaymentRecognizer createFromParcel(Parcel parcel) {
            // A fresh native context is allocated first, and the base constructor then restores
            // state from the parcel.
            return new UnitedKingdomQrCodePaymentRecognizer(parcel, nativeConstruct());
        }

        @Override
        public UnitedKingdomQrCodePaymentRecognizer[] newArray(int i) {
            return new UnitedKingdomQrCodePaymentRecognizer[i];
        }
    };

    @Override
    @Nullable
    protected byte[] serialize() {
        // The recognizer itself adds no bytes, and deserialize ignores its input. All stored state
        // sits in the Result.
        return null;
    }

    @Override
    protected void deserialize(@NonNull byte[] bytes) {
    }

    private static native long nativeConstruct();

    private static native void nativeDestruct(long nativeContext);

    public static final class Result extends com.microblink.entities.recognizers.Recognizer.Result {
        public static final Creator<Result> CREATOR = new Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel parcel) {
                // A native result is allocated before readFromParcel, so deserialization has a
                // context to write into.
                Result res = new Result(nativeConstruct());
                res.readFromParcel(parcel);
                return res;
            }

            @Override
            public Result[] newArray(int i) {
                return new Result[i];
            }
        };

        private static native long nativeConstruct();

        private static native void nativeDeserialize(long nativeContext, byte[] bytes);
        private static native byte[] nativeSerialize(long nativeContext);

        private static native String accountNumberNativeGet(long nativeContext);
        private static native int amountNativeGet(long nativeContext);
        private static native String recipientNameNativeGet(long nativeContext);
        private static native String referenceNativeGet(long nativeContext);
        private static native String sortingCodeNativeGet(long nativeContext);
        private static native void nativeDestruct(long nativeContext);
        private static native long nativeCopy(long nativeContext);

        @NonNull
        public String getAccountNumber() {
            // Values are read from the native result on every call and are never cached in Java
            // fields.
            return accountNumberNativeGet(getNativeContext());
        }

        public int getAmount() {
            return amountNativeGet(getNativeContext());
        }

        @NonNull
        public String getRecipientName() {
            return recipientNameNativeGet(getNativeContext());
        }

        @NonNull
        public String getReference() {
            return referenceNativeGet(getNativeContext());
        }

        @NonNull
        public String getSortingCode() {
            return sortingCodeNativeGet(getNativeContext());
        }

        @Override
        public String toString() {
            // This returns a fixed label and never the recognised field values.
            return "United Kingdom Qr Code Payment Recognizer";
        }


        protected Result(long nativeContext) {
            super(nativeContext);
        }

        @Override
        @Nullable
        protected byte[] serialize() {
            // This returns the native result state as bytes. deserialize writes bytes back into
            // the existing native context, so that context must already exist.
            return nativeSerialize(getNativeContext());
        }

        @Override
        protected void deserialize(@NonNull byte[] bytes) {
            nativeDeserialize(getNativeContext(), bytes);
        }

        @Override
        public Result clone() {
            // The native result is duplicated, so the clone can be destroyed without affecting
            // this result.
            return new Result(nativeCopy(getNativeContext()));
        }

        @Override
        protected void destruct(long nativeContext) {
            // This frees only the native result context and not the recognizer that produced it.
            nativeDestruct(nativeContext);
        }
    }
}

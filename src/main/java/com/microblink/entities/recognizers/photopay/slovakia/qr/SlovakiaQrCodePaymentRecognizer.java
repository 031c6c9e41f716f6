/*
 * Java front for a native recognizer of Slovak QR payment orders. Each Java object holds only a
 * long handle to native state, and construction, copying, serialization, option access and result
 * reading all pass that handle to static native methods. The recognizer's Result is built from the
 * result handle its native context reports. Payment orders are read from that Result as a list of
 * SlovakiaQrPaymentInformation wrappers over native handles, each keeping the Result as its owner.
 */
package com.microblink.entities.recognizers.photopay.slovakia.qr;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.recognition.NativeLibraryLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Scans the QR Code for Slovakia payment order.
 */
public final class SlovakiaQrCodePaymentRecognizer extends Recognizer<SlovakiaQrCodePaymentRecognizer.Result> {

    /**
     * Builds a fresh native context first, then hands it and the parcel to the private
     * constructor, which lets the superclass restore state from the parcel into that context.
     */
    public static final Parcelable.Creator<SlovakiaQrCodePaymentRecognizer> CREATOR = new Parcelable.Creator<SlovakiaQrCodePaymentRecognizer>() {
        @Override
        public SlovakiaQrCodePaymentRecognizer createFromParcel(Parcel source) {
            long nativeContext = nativeConstruct();
            return new SlovakiaQrCodePaymentRecognizer(source, nativeContext);
        }

        @Override
        public SlovakiaQrCodePaymentRecognizer[] newArray(int size) {
            return new SlovakiaQrCodePaymentRecognizer[size];
        }
    };

    static {
        // Runs when the class is initialized; no native method is called during static
        // initialization, so every later native call finds the library loaded.
        NativeLibraryLoader.loadLibrary();
    }

    @Override
    public void consumeResultFrom(@NonNull Entity other) {
        // Consuming from itself does nothing; any other entity must be the same recognizer type,
        // and its result's native handle is passed to native code together with this recognizer's
        // handle.
        if (this != other) {
            if (!(other instanceof SlovakiaQrCodePaymentRecognizer)) {
                throw new IllegalArgumentException("Parameter type has to be SlovakiaQrCodePaymentRecognizer");
            }
            long ctx = getNativeContext();
            nativeConsumeResult(ctx, other.getResult().getNativeContext());
        }
    }

    /**
     * Returns whether slower, more thorough scanning is enambled.
     * @return true if enabled, false if disabled
     */
    public boolean isSlowerThoroughScan() {
        // The flag is stored only in native state; nothing is cached on the Java side, so each
        // call asks the native context again.
        return slowerThoroughScanNativeGet(getNativeContext());
    }

    /**
     * Enables or disables slower, more thorough scanning.
     * @param enabled true to enable, false to disable
     */
    public void setSlowerThoroughScan(boolean enabled) {
        // Takes effect in the native context straight away, so it only touches the instance this
        // handle belongs to.
        slowerThoroughScanNativeSet(getNativeContext(), enabled);
    }

    /**
     * This constructor creates SlovakiaQrCodePaymentRecognizer from the serialized Recognizer instance.
     * Used during the deserialization process.
     *
     * @param source parcel from which Recognizer will be created
     * @param nativeContext long native context
     */
    private SlovakiaQrCodePaymentRecognizer(Parcel source, long nativeContext) {
        // The Result wraps the handle that the native context reports for its result rather than
        // constructing its own, so the recognizer and its result stay tied to one native context.
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)), source);
    }

    /**
     * Constructor of SlovakiaQrCodePaymentRecognizer.
     */
    public SlovakiaQrCodePaymentRecognizer() {
        // Native state is allocated before the private constructor runs, because the result handle
        // must be read from it.
        this(nativeConstruct());
    }

    /**
     * Internal constructor of recognizer
     * @param nativeContext long native context
     */
    private SlovakiaQrCodePaymentRecognizer(long nativeContext) {
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)));
    }

    @Override
    protected void destruct(long nativeContext) {
        nativeDestruct(nativeContext);
    }

    @Nullable
    @Override
    protected byte[] serialize() {
        return nativeSerialize(getNativeContext());
    }

    @Override
    public SlovakiaQrCodePaymentRecognizer clone() {
        // The clone gets a new native context from nativeCopy and its own Result, built from that
        // new context's result handle.
        return new SlovakiaQrCodePaymentRecognizer(nativeCopy(getNativeContext()));
    }

    @Override
    protected void deserialize(@NonNull byte[] data) {
        nativeDeserialize(getNativeContext(), data);
    }

    /**
     * Result class for SlovakiaQrCodePaymentRecognizer
     */
    public static final class Result extends Recognizer.Result {

        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel source) {
                // A standalone Result gets its own native object first, then readFromParcel fills
                // it from the parcel data.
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
         * Constructor for result
         * @param nativeResultContext long native context
         */
        protected Result(long nativeResultContext) {
            super(nativeResultContext);
        }

        /**
         * Returns the invoice id value found inside QR code.
         * @return the invoice id value, <code>null</code> if no value was read
         */
        @Nullable
        public String getInvoiceId() {
            return invoiceIdNativeGet(getNativeContext());
        }

        /**
         * Returns list of payment information objects.
         * @return list of payment information objects
         */
        @NonNull
        public List<SlovakiaQrPaymentInformation> getPaymentInformationList() {
            // Each long is a native handle for one payment order; an empty array gives an empty
            // list.
            long[] nativeArray = paymentInformationListNativeGet(getNativeContext());

            List<SlovakiaQrPaymentInformation> resultArray = new ArrayList<>(nativeArray.length);

            for (long nativeInformationHandle : nativeArray) {
                // Passing this Result as owner keeps it reachable while a wrapper is in use. The
                // handles are fetched again on every call, so each call returns a new list of new
                // wrappers.
                resultArray.add(new SlovakiaQrPaymentInformation(nativeInformationHandle, this));
            }
            return resultArray;
        }

        @Override
        public String toString() {
            // Fixed label; it contains no scanned values.
            return "Slovakia QrCodePayment Recognizer";
        }

        @Nullable
        @Override
        protected byte[] serialize() {
            return nativeSerialize(getNativeContext());
        }

        @Override
        public Result clone() {
            // Unlike the recognizer's clone, this copies only the result's native object.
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

        private static native long nativeConstruct();

        private static native void nativeDestruct(long nativeContext);

        private static native void nativeDeserialize(long nativeContext, byte[] data);

        private static native byte[] nativeSerialize(long nativeContext);

        private static native long nativeCopy(long nativeContext);

        private static native String invoiceIdNativeGet(long nativeContext);

        private static native long[] paymentInformationListNativeGet(long nativeContext);
    }

    private static native long nativeConstruct();

    private static native void nativeDestruct(long nativeContext);

    private static native void nativeDeserialize(long nativeContext, byte[] data);

    private static native byte[] nativeSerialize(long nativeContext);

    private static native long nativeCopy(long nativeContext);

    private static native void nativeConsumeResult(long nativeContext, long nativeResultContext);

    private static native boolean slowerThoroughScanNativeGet(long nativeContext);

    private static native void slowerThoroughScanNativeSet(long nativeContext, boolean enabled);
}

package com.microblink.entities.recognizers.photopay.belgium.slip;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.entities.Entity;
import com.microblink.recognition.NativeLibraryLoader;
import com.microblink.recognizers.BaseLegacyRecognizerWrapper;
import com.microblink.recognizers.photopay.belgium.slip.BelgianSlipRecognitionResult;
import com.microblink.recognizers.photopay.belgium.slip.BelgianSlipRecognizerSettings;

import java.math.BigDecimal;

/** Recognizer that performs recognition of Belgian payment slips */
public class BelgiumSlipRecognizer extends BaseLegacyRecognizerWrapper<BelgianSlipRecognizerSettings, BelgiumSlipRecognizer.Result> {

    static {
        // Loads the native library before any native call made through this class.
        NativeLibraryLoader.loadLibrary();
    }

    /**
     * <p>
     * <return> True, if <b>non machine-readable</b> reference number is enabled
     * </return>
     * </p>
     */
    public boolean isFreeFormReferenceEnabled() {
        // Reads the flag from settings, the same settings object the native recognizer was built
        // from.
        return settings.isFreeFormReferenceEnabled();
    }

    /**
     * <p>
     * Set this to true, if you want the recognizer to retrieve <b>non machine-readable</b> reference numbers.
     * </p>
     *
     * @param freeFormReferenceEnabled true if <b>non machine-readable</b> reference number should be retrieved, false otherwise
     */
    public void setFreeFormReferenceEnabled(boolean freeFormReferenceEnabled) {
        // Stored only in settings; a clone taken afterwards copies these settings and keeps the
        // value.
        settings.setFreeFormReferenceEnabled(freeFormReferenceEnabled);
    }

    public BelgiumSlipRecognizer() {
        this(new BelgianSlipRecognizerSettings());
    }

    private BelgiumSlipRecognizer(@NonNull BelgianSlipRecognizerSettings settings) {
        // The native recognizer is constructed from the settings' native context.
        this(settings, nativeConstruct(settings.getNativeContext()));
    }

    private BelgiumSlipRecognizer(@NonNull BelgianSlipRecognizerSettings settings, long nativeContext) {
        // The result reads from the result context of this recognizer's native object.
        super(settings, new BelgiumSlipRecognizer.Result(Entity.nativeGetNativeResultContext(nativeContext)), nativeContext);
    }

    @Override
    public BelgiumSlipRecognizer clone() {
        // The clone uses copied settings and a newly constructed native recognizer.
        BelgianSlipRecognizerSettings clonedSettings = settings.clone();
        return new BelgiumSlipRecognizer(clonedSettings, nativeConstruct(clonedSettings.getNativeContext()));
    }

    public static final class Result extends BaseLegacyRecognizerWrapper.Result<BelgianSlipRecognitionResult> {
        /**
         * <p>
         * Get slip amount.
         * </p>
         */
        public int getAmount() {
            // Returns 0 when no legacy result is loaded, the same as a recognized amount of 0.
            return getLegacyResult() != null ? getLegacyResult().getAmount() : 0;
        }

        /**
         * <p>
         * Get slip currency.
         * </p>
         */
        @Nullable
        public String getCurrency() {
            // Each string getter returns null while no legacy result is loaded.
            return getLegacyResult() != null ? getLegacyResult().getCurrency() : null;
        }

        /**
         * <p>
         * Get slip's IBAN number.
         * </p>
         */
        @Nullable
        public String getIBAN() {
            return getLegacyResult() != null ? getLegacyResult().getIBAN() : null;
        }

        /**
         * <p>
         * Get slip amount as BigDecimal.
         * </p>
         */
        @NonNull
        public BigDecimal getParsedAmount() {
            return getLegacyResult() != null ? getLegacyResult().getParsedAmount() : null;
        }

        /**
         * <p>
         * Get slip recipient's name.
         * </p>
         */
        @Nullable
        public String getRecipientName() {
            return getLegacyResult() != null ? getLegacyResult().getRecipientName() : null;
        }

        /**
         * <p>
         * Get slip reference number.
         * </p>
         */
        @Nullable
        public String getReference() {
            return getLegacyResult() != null ? getLegacyResult().getReference() : null;
        }

        protected Result(long ctx) {
            super(ctx);
        }

        private Result(Parcel in) {
            // -1 marks a result without a native context; its data is loaded from the parcel.
            super(-1);
            readFromParcel(in);
        }

        @Override
        public BaseLegacyRecognizerWrapper.Result clone() {
            // nativeCopy gives the clone its own native result.
            return new BelgiumSlipRecognizer.Result(nativeCopy(getNativeContext()));
        }

        private static final class ResultCreator implements Parcelable.Creator<Result> {
            @Override
            public Result createFromParcel(Parcel source) {
                return new Result(source);
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }

        }

        public static final Parcelable.Creator<BelgiumSlipRecognizer.Result> CREATOR = new BelgiumSlipRecognizer.Result.ResultCreator();
    }

    private BelgiumSlipRecognizer(Parcel in, @NonNull BelgianSlipRecognizerSettings settings, long nativeContext) {
        super(nativeContext, settings, new Result(Entity.nativeGetNativeResultContext(nativeContext)), in);
    }

    public static final class RecognizerCreator implements Parcelable.Creator<BelgiumSlipRecognizer> {
        @Override
        public BelgiumSlipRecognizer createFromParcel(Parcel source) {
            // Settings are read before the recognizer, since nativeConstruct needs their native
            // context.
            BelgianSlipRecognizerSettings settings = source.readParcelable(BelgianSlipRecognizerSettings.class.getClassLoader());
            // The remaining parcel data is read by the base constructor after the settings.
            return new BelgiumSlipRecognizer(source, settings, nativeConstruct(settings.getNativeContext()));
        }

        @Override
        public BelgiumSlipRecognizer[] newArray(int size) {
            return new BelgiumSlipRecognizer[size];
        }
    }

    public static final Parcelable.Creator<BelgiumSlipRecognizer> CREATOR = new RecognizerCreator();
}

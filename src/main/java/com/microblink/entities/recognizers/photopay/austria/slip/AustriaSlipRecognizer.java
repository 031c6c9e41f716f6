/*
 * Wraps a legacy Austrian payment-slip recognizer so it can be used as a recognizer entity. A
 * settings object supplies the native context from which nativeConstruct builds the native
 * recognizer. The Result wrapper is bound to that recognizer's result context, and each of its
 * getters reads one field from the legacy result object. Cloning and unparceling both obtain a
 * settings object first and then build a new native recognizer from it.
 */
package com.microblink.entities.recognizers.photopay.austria.slip;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.entities.Entity;
import com.microblink.recognition.NativeLibraryLoader;
import com.microblink.recognizers.BaseLegacyRecognizerWrapper;
import com.microblink.recognizers.photopay.austria.slip.AustrianSlipRecognitionResult;
import com.microblink.recognizers.photopay.austria.slip.AustrianSlipRecognizerSettings;

import java.math.BigDecimal;

/** Recognizer that performs recognition of Austrian payment slips. */
public class AustriaSlipRecognizer extends BaseLegacyRecognizerWrapper<AustrianSlipRecognizerSettings, AustriaSlipRecognizer.Result> {

    static {
        // Loads the native library when the class initializes, before any constructor can reach
        // nativeConstruct.
        NativeLibraryLoader.loadLibrary();
    }

    /**
     * Starts from a fresh default settings object, so no options are changed.
     */
    public AustriaSlipRecognizer() {
        this(new AustrianSlipRecognizerSettings());
    }

    /**
     * Builds the native recognizer from the settings' native context, then hands both the settings
     * and the new context to the main constructor.
     */
    private AustriaSlipRecognizer(@NonNull AustrianSlipRecognizerSettings settings) {
        this(settings, nativeConstruct(settings.getNativeContext()));
    }

    private AustriaSlipRecognizer(@NonNull AustrianSlipRecognizerSettings settings, long nativeContext) {
        // The result wraps the result context taken from the new native recognizer, so it reads
        // that recognizer's own output.
        super(settings, new AustriaSlipRecognizer.Result(Entity.nativeGetNativeResultContext(nativeContext)), nativeContext);
    }

    @Override
    public AustriaSlipRecognizer clone() {
        // The clone gets its own settings object, so later changes to settings through this
        // instance do not go through the clone's settings reference.
        AustrianSlipRecognizerSettings clonedSettings = settings.clone();
        // A new native object is built from the cloned settings; the Croatian recognizer's clone
        // instead copies native state with nativeCopy.
        return new AustriaSlipRecognizer(clonedSettings, nativeConstruct(clonedSettings.getNativeContext()));
    }

    /**
     * Each getter falls back to null, or 0 for int fields, when getLegacyResult returns null.
     */
    public static final class Result extends BaseLegacyRecognizerWrapper.Result<AustrianSlipRecognitionResult> {
        /**
         * <p>
         * Gets account number from slip.
         * </p>
         */
        @Nullable
        public String getAccountNumber() {
            return getLegacyResult() != null ? getLegacyResult().getAccountNumber() : null;
        }

        /**
         * <p>
         * Gets amount.
         * </p>
         */
        public int getAmount() {
            // Without a legacy result this returns 0, which a caller cannot tell apart from a read
            // amount of zero.
            return getLegacyResult() != null ? getLegacyResult().getAmount() : 0;
        }

        /**
         * <p>
         * Gets bank identifier.
         * </p>
         */
        @Nullable
        public String getBLZ() {
            return getLegacyResult() != null ? getLegacyResult().getBLZ() : null;
        }

        /**
         * <p>
         * Gets document number of the slip.
         * </p>
         */
        @Nullable
        public String getBelegNummer() {
            return getLegacyResult() != null ? getLegacyResult().getBelegNummer() : null;
        }

        /**
         * <p>
         * Gets slip type.
         * </p>
         */
        @Nullable
        public int getBelegart() {
            // Returns 0 when there is no legacy result.
            return getLegacyResult() != null ? getLegacyResult().getBelegart() : 0;
        }

        /**
         * <p>
         * Gets slip currency.
         * </p>
         */
        @Nullable
        public String getCurrency() {
            return getLegacyResult() != null ? getLegacyResult().getCurrency() : null;
        }

        /**
         * <p>
         * Gets customer data.
         * </p>
         */
        @Nullable
        public String getCustomerData() {
            return getLegacyResult() != null ? getLegacyResult().getCustomerData() : null;
        }

        /**
         * <p>
         * Gets IBAN number on slip.
         * </p>
         */
        @Nullable
        public String getIBAN() {
            return getLegacyResult() != null ? getLegacyResult().getIBAN() : null;
        }

        /**
         * <p>
         * Gets slip amount as BigDecimal.
         * </p>
         */
        @NonNull
        public BigDecimal getParsedAmount() {
            return getLegacyResult() != null ? getLegacyResult().getParsedAmount() : null;
        }

        /**
         * <p>
         * Gets name of slip recipient.
         * </p>
         */
        @Nullable
        public String getRecipientName() {
            return getLegacyResult() != null ? getLegacyResult().getRecipientName() : null;
        }

        /**
         * <p>
         * Gets reference number of the slip.
         * </p>
         */
        @Nullable
        public String getReferenceNumber() {
            return getLegacyResult() != null ? getLegacyResult().getReferenceNumber() : null;
        }

        /**
         * <p>
         * Gets payer tax number.
         * </p>
         */
        @Nullable
        public String getTaxNumber() {
            return getLegacyResult() != null ? getLegacyResult().getTaxNumber() : null;
        }

        /**
         * Binds the wrapper to a result context that the recognizer already owns.
         */
        protected Result(long ctx) {
            super(ctx);
        }

        /**
         * The base constructor receives -1, and all state then comes from readFromParcel.
         */
        private Result(Parcel in) {
            super(-1);
            readFromParcel(in);
        }

        @Override
        public BaseLegacyRecognizerWrapper.Result clone() {
            // nativeCopy gives the clone its own native result, so the clone does not share state
            // with this one.
            return new AustriaSlipRecognizer.Result(nativeCopy(getNativeContext()));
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

        /**
         * Android looks up a public static field named CREATOR to rebuild a Result from a Parcel.
         */
        public static final Parcelable.Creator<AustriaSlipRecognizer.Result> CREATOR = new AustriaSlipRecognizer.Result.ResultCreator();
    }

    /**
     * Settings have already been read from the parcel at this point, and the base constructor
     * reads the rest of the recognizer's state from it.
     */
    private AustriaSlipRecognizer(Parcel in, @NonNull AustrianSlipRecognizerSettings settings, long nativeContext) {
        super(nativeContext, settings, new Result(Entity.nativeGetNativeResultContext(nativeContext)), in);
    }

    public static final class RecognizerCreator implements Parcelable.Creator<AustriaSlipRecognizer> {
        @Override
        public AustriaSlipRecognizer createFromParcel(Parcel source) {
            // The settings must come first in the parcel, because their native context is needed
            // to build the native recognizer before the base constructor reads anything else.
            AustrianSlipRecognizerSettings settings = source.readParcelable(AustrianSlipRecognizerSettings.class.getClassLoader());
            return new AustriaSlipRecognizer(source, settings, nativeConstruct(settings.getNativeContext()));
        }

        @Override
        public AustriaSlipRecognizer[] newArray(int size) {
            return new AustriaSlipRecognizer[size];
        }
    }

    /**
     * Android uses this CREATOR to rebuild the recognizer from a Parcel.
     */
    public static final Parcelable.Creator<AustriaSlipRecognizer> CREATOR = new RecognizerCreator();
}

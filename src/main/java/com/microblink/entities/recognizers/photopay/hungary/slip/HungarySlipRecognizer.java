/*
 * Wraps a legacy settings object and a native recognizer in one recognizer entity. Every
 * construction path first obtains a HungarianSlipRecognizerSettings, passes its native context to
 * nativeConstruct, and then gives the base class the settings, the new native context and a Result
 * bound to that context's native result context. Recognizer options are forwarded to the shared
 * settings object. When the recognizer is unparceled, the settings are read from the parcel before
 * anything else, and the rest of the parcel goes to the base class. The Result getters read from
 * the legacy result and fall back to null or 0 when there is none.
 */
package com.microblink.entities.recognizers.photopay.hungary.slip;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.microblink.entities.Entity;
import com.microblink.recognition.NativeLibraryLoader;
import com.microblink.recognizers.BaseLegacyRecognizerWrapper;
import com.microblink.recognizers.photopay.hungary.slip.HungarianSlipRecognitionResult;
import com.microblink.recognizers.photopay.hungary.slip.HungarianSlipRecognizerSettings;

public class HungarySlipRecognizer extends BaseLegacyRecognizerWrapper<HungarianSlipRecognizerSettings, HungarySlipRecognizer.Result>{

    static {
        // load the native library before any native method of this class is called
        NativeLibraryLoader.loadLibrary();
    }

    /**
     * Sets whether the recipient name should be read.
     *
     * @param shouldReadRecipientName true if the recipient name should be read
     */
    public void setReadRecipientName(boolean shouldReadRecipientName) {
        // Writes to the same settings object whose native context was passed to nativeConstruct
        // when this recognizer was built.
        settings.setReadRecipientName(shouldReadRecipientName);
    }

    /**
     * Returns whether the recipient name will be read.
     *
     * @return true if the recipient name will be read
     */
    public boolean shouldReadRecipientName() {
        return settings.shouldReadRecipientName();
    }

    /**
     * Unparceling goes through RecognizerCreator, which must read the settings first because the
     * native recognizer cannot be built without them.
     */
    public static final Parcelable.Creator<HungarySlipRecognizer> CREATOR = new HungarySlipRecognizer.RecognizerCreator();

    public HungarySlipRecognizer() {
        // Starts from a new default settings object; the recipient name option can be changed
        // later through setReadRecipientName.
        this(new HungarianSlipRecognizerSettings());
    }

    private HungarySlipRecognizer(HungarianSlipRecognizerSettings settings) {
        // The settings must exist before the native recognizer, because nativeConstruct takes the
        // settings' native context.
        this(settings, nativeConstruct(settings.getNativeContext()));
    }

    private HungarySlipRecognizer(HungarianSlipRecognizerSettings settings, long nativeContext) {
        // The Result wraps the native result context taken from the recognizer's own native
        // context, so the recognizer and its result share native state.
        super(settings, new HungarySlipRecognizer.Result(Entity.nativeGetNativeResultContext(nativeContext)), nativeContext);
    }

    @Override
    public HungarySlipRecognizer clone() {
        // The settings are cloned and a new native recognizer is built from the clone, so the copy
        // does not share a settings object with the original. The copy gets a fresh Result bound
        // to the new native context.
        HungarianSlipRecognizerSettings cloneSettings = settings.clone();
        long nativeContext = nativeConstruct(cloneSettings.getNativeContext());
        return new HungarySlipRecognizer(cloneSettings, nativeContext);
    }

    private HungarySlipRecognizer(Parcel parcel, HungarianSlipRecognizerSettings settings, long nativeContext) {
        // By the time this runs, RecognizerCreator has already read the settings from this parcel,
        // so the base class reads only the data that follows them.
        super(nativeContext, settings, new Result(Entity.nativeGetNativeResultContext(nativeContext)), parcel);
    }

    /**
     * Result of <code>HungarySlipRecognizer</code>.
     */
    public static final class Result extends BaseLegacyRecognizerWrapper.Result<HungarianSlipRecognitionResult> implements Parcelable {

        /**
         * Provides unmarshalling of results from a parcel.
         */
        public static final Parcelable.Creator<Result> CREATOR = new HungarySlipRecognizer.ResultCreator();

        /**
         * Initializes the results with native context created on the native side.
         *
         * @param nativeContext created native context
         */
        protected Result(long nativeContext) {

            super(nativeContext);
        }

        /**
         * Creates a new result from parcel.
         *
         * @param parcel the parcel
         */
        private Result(Parcel parcel) {
            // Starts with native context -1 and then fills its state from the parcel through
            // readFromParcel.
            super(-1L);
            readFromParcel(parcel);
        }

        @Nullable
        public String getCurrency() {
            // Each getter returns null when no legacy result has been set, so callers must handle
            // null even after a scan.
            return getLegacyResult() != null ? getLegacyResult().getCurrency() : null;
        }

        public int getAmount() {
            // Falls back to 0 when there is no legacy result, so the caller cannot tell a missing
            // amount from an amount of 0.
            return getLegacyResult() != null ? getLegacyResult().getAmount() : 0;
        }

        @Nullable
        public String getAccountNumber() {
            return getLegacyResult() != null ? getLegacyResult().getAccountNumber() : null;
        }

        @Nullable
        public String getBankCode() {
            return getLegacyResult() != null ? getLegacyResult().getBankCode() : null;
        }

        @Nullable
        public String getPayerID() {
            return getLegacyResult() != null ? getLegacyResult().getPayerID() : null;
        }

        @Nullable
        public String getPayerAccountNumber() {
            return getLegacyResult() != null ? getLegacyResult().getPayerAccountNumber() : null;
        }

        @Nullable
        public String getPayerBankCode() {
            return getLegacyResult() != null ? getLegacyResult().getPayerBankCode() : null;
        }

        @Nullable
        public String getRecipientName() {
            return getLegacyResult() != null ? getLegacyResult().getRecipientName() : null;
        }

        @Override
        public BaseLegacyRecognizerWrapper.Result clone() {
            // Copies the native result context and wraps the copy in a new Result; the declared
            // return type is the base wrapper Result.
            long cloneNativeContext = nativeCopy(getNativeContext());
            Result clonedResult = new Result(cloneNativeContext);
            return clonedResult;
        }
    }

    public static final class RecognizerCreator implements Parcelable.Creator<HungarySlipRecognizer> {

        /**
         * Reading the settings has to come first, because nativeConstruct needs their native
         * context and the recognizer's own parcel data comes after them.
         */
        @Override
        public HungarySlipRecognizer createFromParcel(Parcel parcel) {
            // first read the settings
            HungarianSlipRecognizerSettings settings = parcel.readParcelable(HungarianSlipRecognizerSettings.class.getClassLoader());

            // construct native recognizer
            long nativeContext = nativeConstruct(settings.getNativeContext());

            // return new recognizer (and init it from parcel)
            return new HungarySlipRecognizer(parcel, settings, nativeContext);
        }

        @Override
        public HungarySlipRecognizer[] newArray(int size) {
            return new HungarySlipRecognizer[size];
        }
    }

    private static final class ResultCreator implements Parcelable.Creator<Result> {

        @Override
        public Result createFromParcel(Parcel parcel) {
            // Delegates to the private parcel constructor, which rebuilds the result state through
            // readFromParcel.
            return new Result(parcel);
        }

        @Override
        public Result[] newArray(int size) {
            return new Result[size];
        }
    }
}

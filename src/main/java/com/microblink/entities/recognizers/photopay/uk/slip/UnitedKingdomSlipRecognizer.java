/*
 * Exposes a legacy slip recognizer through the recognizer entity API, with native code doing the
 * recognition. A settings object owns its own native context. nativeConstruct builds the
 * recognizer's native context from it, and the nested Result wraps the native result context taken
 * from that recognizer context. Result getters hand back values from the legacy result, or null or
 * 0 when there is none. Parcel restore reads the settings first, builds a native recognizer from
 * them, and then lets the base class read the rest.
 */
package com.microblink.entities.recognizers.photopay.uk.slip;

import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.entities.Entity;
import com.microblink.recognition.NativeLibraryLoader;
import com.microblink.recognizers.BaseLegacyRecognizerWrapper;
import com.microblink.recognizers.photopay.uk.slip.UnitedKingdomSlipRecognitionResult;
import com.microblink.recognizers.photopay.uk.slip.UnitedKingdomSlipRecognizerSettings;

import java.math.BigDecimal;

public class UnitedKingdomSlipRecognizer
        extends
        BaseLegacyRecognizerWrapper<UnitedKingdomSlipRecognizerSettings, UnitedKingdomSlipRecognizer.Result> {

    static {
        // Loads the native library when the class initialises, before any constructor can reach a
        // native method; without it the first JNI call would fail.
        NativeLibraryLoader.loadLibrary();
    }

    private UnitedKingdomSlipRecognizer(UnitedKingdomSlipRecognizerSettings recognizerSettings,
                                        long nativeContext) {
        // The Result is bound to the result context derived from this recognizer's native context,
        // so both objects share native state.
        super(recognizerSettings, new Result(Entity.nativeGetNativeResultContext(nativeContext)), nativeContext);
    }

    public UnitedKingdomSlipRecognizer() {
        // The public path goes default settings, then a native recognizer built from the settings'
        // native context, then the full constructor.
        this(new UnitedKingdomSlipRecognizerSettings());
    }

    private UnitedKingdomSlipRecognizer(UnitedKingdomSlipRecognizerSettings recognizerSettings) {
        this(recognizerSettings, nativeConstruct(recognizerSettings.getNativeContext()));
    }

    @Override
    public UnitedKingdomSlipRecognizer clone() {
        // Settings are cloned first so the copy gets its own settings native context. A fresh
        // native recognizer is then built from that context.
        UnitedKingdomSlipRecognizerSettings cloneSettings = this.settings.clone();
        return new UnitedKingdomSlipRecognizer(cloneSettings, nativeConstruct(cloneSettings.getNativeContext()));
    }

    private UnitedKingdomSlipRecognizer(Parcel parcel, UnitedKingdomSlipRecognizerSettings settings, long nativeContext) {
        // The base constructor takes the parcel and restores the remaining recognizer state from
        // it.
        super(nativeContext, settings, new Result(Entity.nativeGetNativeResultContext(nativeContext)), parcel);
    }

    /**
     * Recognition result for UnitedKingdomSlipRecognizer
     */
    public static final class Result
            extends
            BaseLegacyRecognizerWrapper.Result<UnitedKingdomSlipRecognitionResult> {

        public static final Creator<Result> CREATOR = new ResultCreator();

        @Nullable
        public String getAccountNumber() {
            // Each getter checks for a legacy result before delegating; with none attached it
            // returns null.
            if (getLegacyResult() != null) {
                return getLegacyResult().getAccountNumber();
            } else {
                return null;
            }
        }

        public int getAmount() {
            // Without a legacy result this returns 0, which a caller cannot tell apart from an
            // amount of zero.
            if (getLegacyResult() != null) {
                return getLegacyResult().getAmount();
            } else {
                return 0;
            }
        }

        @Nullable
        public String getCurrency() {
            if (getLegacyResult() != null) {
                return getLegacyResult().getCurrency();
            } else {
                return null;
            }
        }

        @NonNull
        public BigDecimal getParsedAmount() {
            if (getLegacyResult() != null) {
                return getLegacyResult().getParsedAmount();
            } else {
                return null;
            }

        }

        @Nullable
        public String getReferenceNumber() {
            if (getLegacyResult() != null) {
                return getLegacyResult().getReferenceNumber();
            } else {
                return null;
            }
        }

        @Nullable
        public String getSortingCode() {
            if (getLegacyResult() != null) {
                return getLegacyResult().getSortingCode();
            } else {
                return null;
            }
        }

        public int getTransactionCode() {
            // Like getAmount, this falls back to 0 when no legacy result is present.
            if (getLegacyResult() != null) {
                return getLegacyResult().getTransactionCode();
            } else {
                return 0;
            }
        }

        protected Result(long nativeContext) {
            super(nativeContext);
        }

        @Override
        public BaseLegacyRecognizerWrapper.Result clone() {
            // The native result is copied, so the clone owns native state separate from this
            // result.
            long resultCopyNativeContext = BaseLegacyRecognizerWrapper.Result.nativeCopy(getNativeContext());
            return new Result(resultCopyNativeContext);
        }

        private Result(Parcel parcel) {
            // The result starts with native context -1, and its state is then filled by
            // readFromParcel.
            super(-1);
            readFromParcel(parcel);
        }

        private static final class ResultCreator implements Creator<Result> {
            @Override
            public Result createFromParcel(Parcel parcel) {
                return new Result(parcel);
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        }

    }


    public static final class RecognizerCreator implements Creator<UnitedKingdomSlipRecognizer> {
        @Override
        public UnitedKingdomSlipRecognizer createFromParcel(Parcel parcel) {
            // Settings must be read before anything else, because nativeConstruct needs their
            // native context. The order of reads must match the order the parcel was written in.
            UnitedKingdomSlipRecognizerSettings settings = parcel.readParcelable(UnitedKingdomSlipRecognizerSettings.class.getClassLoader());

            return new UnitedKingdomSlipRecognizer(parcel, settings, nativeConstruct(settings.getNativeContext()));
        }

        @Override
        public UnitedKingdomSlipRecognizer[] newArray(int i) {
            return new UnitedKingdomSlipRecognizer[i];
        }
    }

    /**
     * Creator used to restore the recognizer from a {@link Parcel}
     */
    public static final Creator<UnitedKingdomSlipRecognizer> CREATOR = new RecognizerCreator();

}

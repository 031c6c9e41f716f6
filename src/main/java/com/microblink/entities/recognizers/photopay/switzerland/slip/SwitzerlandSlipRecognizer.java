package com.microblink.entities.recognizers.photopay.switzerland.slip;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.recognition.NativeLibraryLoader;
import com.microblink.recognizers.BaseLegacyRecognizerWrapper;
import com.microblink.recognizers.photopay.switzerland.slip.SwissSlipRecognitionResult;
import com.microblink.recognizers.photopay.switzerland.slip.SwissSlipRecognizerSettings;

import java.math.BigDecimal;

/**
 * Wraps a legacy recognizer. Its native context is always constructed from the native context of a
 * SwissSlipRecognizerSettings, which is handed to the base class with it.
 */
public class SwitzerlandSlipRecognizer
        extends
        BaseLegacyRecognizerWrapper< SwissSlipRecognizerSettings, SwitzerlandSlipRecognizer.Result > {
    static {
        NativeLibraryLoader.loadLibrary();
    }

    /**
     * Initializes a new instance of SwitzerlandSlipRecognizer with default settings.
     */
    public SwitzerlandSlipRecognizer() {
        this( new SwissSlipRecognizerSettings() );
    }

    private SwitzerlandSlipRecognizer( SwissSlipRecognizerSettings settings ) {
        // Settings must exist first, since the native recognizer is constructed from their native
        // context.
        this( settings, nativeConstruct( settings.getNativeContext() ) );
    }

    private SwitzerlandSlipRecognizer( SwissSlipRecognizerSettings settings, long newNativeContext ) {
        super( settings,
                new SwitzerlandSlipRecognizer.Result( nativeGetNativeResultContext( newNativeContext ) ),
                newNativeContext );
    }

    @NonNull
    @Override
    public SwitzerlandSlipRecognizer clone() {
        // Settings are cloned, and a new native recognizer is built from them instead of copying
        // this one's native context. The clone therefore starts from its own settings object.
        SwissSlipRecognizerSettings newSettings = settings.clone();
        return new SwitzerlandSlipRecognizer( newSettings, nativeConstruct( newSettings.getNativeContext() ) );
    }

    private SwitzerlandSlipRecognizer( Parcel in, SwissSlipRecognizerSettings settings, long nativeContext ) {
        super( nativeContext,
                settings,
                new SwitzerlandSlipRecognizer.Result( nativeGetNativeResultContext( nativeContext ) ), in );
    }

    /**
     * Result of {@link SwitzerlandSlipRecognizer}.
     */
    public static final class Result extends BaseLegacyRecognizerWrapper.Result< SwissSlipRecognitionResult > {
        /**
         * {@link Parcelable.Creator} interface which enables
         * creating SwitzerlandSlipRecognizer.Result from a {@link Parcel}.
         */
        public static final Parcelable.Creator< Result > CREATOR = new SwitzerlandSlipRecognizer.ResultCreator();

        /**
         * Returns extracted optical character recognition results
         *
         * @return extracted optical character recognition results
         */
        public String getOcrLineResult() {
            // Each getter first checks for a legacy result. Without one it returns null, or 0 for
            // getAmount, so an amount of 0 can also mean there was no result.
            return getLegacyResult() != null
                    ? getLegacyResult().getOcrLineResult()
                    : null;
        }

        /**
         * Returns amount of the payment, or 0 if there is no legacy result
         *
         * @return amount of the payment, or 0 if there is no legacy result
         */
        public int getAmount() {
            return getLegacyResult() != null
                    ? getLegacyResult().getAmount()
                    : 0;
        }

        /**
         * Returns currency of the payment
         *
         * @return currency of the payment
         */
        @Nullable
        public String getCurrency() {
            return getLegacyResult() != null
                    ? getLegacyResult().getCurrency()
                    : null;
        }

        /**
         * Returns currency code of the payment
         *
         * @return currency code of the payment
         */
        @Nullable
        public String getCurrencyCode() {
            return getLegacyResult() != null
                    ? getLegacyResult().getCurrencyCode()
                    : null;
        }

        /**
         * Returns parsed amount of the payment
         *
         * @return parsed amount of the payment
         */
        @NonNull
        public BigDecimal getParsedAmount() {
            return getLegacyResult() != null
                    ? getLegacyResult().getParsedAmount()
                    : null;
        }

        /**
         * Returns reference number on the slip
         *
         * @return reference number on the slip
         */
        @Nullable
        public String getReferenceNumber() {
            return getLegacyResult() != null
                    ? getLegacyResult().getReferenceNumber()
                    : null;
        }

        /**
         * Returns subscriber number on the slip
         *
         * @return subscriber number on the slip
         */
        @Nullable
        public String getSubscriberNumber() {
            return getLegacyResult() != null
                    ? getLegacyResult().getSubscriberNumber()
                    : null;
        }

        protected Result( long nativeContext ) {
            super( nativeContext );
        }

        /**
         * State comes only from the parcel, and readFromParcel runs after the superclass
         * constructor.
         */
        private Result( Parcel in ) {
            super( -1 );
            readFromParcel( in );
        }

        @NonNull
        @Override
        public BaseLegacyRecognizerWrapper.Result clone() {
            return new Result( nativeCopy( getNativeContext() ) );
        }
    }

    private static final class ResultCreator
            implements
            Parcelable.Creator< Result > {

        @Override
        public Result createFromParcel( Parcel source ) {
            return new Result( source );
        }

        @Override
        public Result[] newArray( int size ) {
            return new Result[ size ];
        }
    }

    public static final class RecognizerCreator
            implements
            Parcelable.Creator< SwitzerlandSlipRecognizer > {

        @Override
        public SwitzerlandSlipRecognizer createFromParcel( Parcel source ) {
            // Settings are read first because the native recognizer is built from their context.
            // The superclass constructor then reads the rest of the parcel, so the written order
            // must match. A parcel without settings fails here with NullPointerException.
            final SwissSlipRecognizerSettings settings = source.readParcelable(
                    SwissSlipRecognizerSettings.class.getClassLoader() );
            return new SwitzerlandSlipRecognizer( source, settings, nativeConstruct( settings.getNativeContext() ) );
        }

        @Override
        public SwitzerlandSlipRecognizer[] newArray( int size ) {
            return new SwitzerlandSlipRecognizer[ size ];
        }
    }

    /**
     * Parcel entry point, which rebuilds settings before the recognizer through RecognizerCreator.
     */
    public static final Parcelable.Creator< SwitzerlandSlipRecognizer > CREATOR = new RecognizerCreator();
}

package com.microblink.entities.recognizers.photopay.switzerland;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.recognition.NativeLibraryLoader;
import com.microblink.results.date.DateResult;

/**
 * Java front for a native recognizer. Settings and results live in native memory reached through a
 * long context, and this class declares no fields of its own.
 */
public final class SwitzerlandQrCodePaymentRecognizer extends Recognizer< SwitzerlandQrCodePaymentRecognizer.Result > {
    /**
     * Result of the {@link SwitzerlandQrCodePaymentRecognizer}.
     */
    public static final class Result extends Recognizer.Result {
        @Override
        @NonNull
        public String toString() {
            return "Switzerland Qr Code Payment Recognizer";
        }

        /**
         * Returns optional additional information about payment recipient
         *
         * @return optional additional information about payment recipient
         */
        @NonNull
        public String getAdditionalInformation() {
            return additionalInformationNativeGet(getNativeContext());
        }

        /**
         * Returns optional parameters that should be used when payment is
         * performed using some other (alternative) QR-bill payment scheme
         *
         * @return optional parameters that should be used when payment is
         * performed using some other (alternative) QR-bill payment scheme
         */
        @NonNull
        public String getAlternativeSchemeParameters() {
            return alternativeSchemeParametersNativeGet(getNativeContext());
        }

        /**
         * Returns amount
         *
         * @return amount
         */
        public int getAmount() {
            return amountNativeGet(getNativeContext());
        }

        /**
         * Returns currency
         *
         * @return currency
         */
        @NonNull
        public String getCurrency() {
            return currencyNativeGet(getNativeContext());
        }

        /**
         * Returns optional due date for the payment
         *
         * @return optional due date for the payment
         */
        @NonNull
        public DateResult getDueDate() {
            return dueDateNativeGet(getNativeContext());
        }

        /**
         * Returns an IBAN of the recipient account for the payment
         *
         * @return an IBAN of the recipient account for the payment
         */
        @NonNull
        public String getIban() {
            return ibanNativeGet(getNativeContext());
        }

        /**
         * Returns recipient address for the optional payer
         *
         * @return recipient address for the optional payer
         */
        @NonNull
        public String getPayerAddress() {
            return payerAddressNativeGet(getNativeContext());
        }

        /**
         * Returns optional recipient city for the optional payer
         *
         * @return optional recipient city for the optional payer
         */
        @NonNull
        public String getPayerCity() {
            return payerCityNativeGet(getNativeContext());
        }

        /**
         * Returns optional recipient country for the optional payer
         *
         * @return optional recipient country for the optional payer
         */
        @NonNull
        public String getPayerCountry() {
            return payerCountryNativeGet(getNativeContext());
        }

        /**
         * Returns optional recipient address house number for the optional payer
         *
         * @return optional recipient address house number for the optional payer
         */
        @NonNull
        public String getPayerHouseNumber() {
            return payerHouseNumberNativeGet(getNativeContext());
        }

        /**
         * Returns optional name of the payer
         *
         * @return optional name of the payer
         */
        @NonNull
        public String getPayerName() {
            return payerNameNativeGet(getNativeContext());
        }

        /**
         * Returns optional recipient postal area code for the optional payer
         *
         * @return optional recipient postal area code for the optional payer
         */
        @NonNull
        public String getPayerPostalCode() {
            return payerPostalCodeNativeGet(getNativeContext());
        }

        /**
         * Returns optional recipient street for the optional payer
         *
         * @return optional recipient street for the optional payer
         */
        @NonNull
        public String getPayerStreet() {
            return payerStreetNativeGet(getNativeContext());
        }

        /**
         * Returns recipient address for the optional payer
         *
         * @return recipient address for the optional payer
         */
        @NonNull
        public String getRecipientAddress() {
            return recipientAddressNativeGet(getNativeContext());
        }

        /**
         * Returns optional recipient city for the optional payer
         *
         * @return optional recipient city for the optional payer
         */
        @NonNull
        public String getRecipientCity() {
            return recipientCityNativeGet(getNativeContext());
        }

        /**
         * Returns optional recipient country for the optional payer
         *
         * @return optional recipient country for the optional payer
         */
        @NonNull
        public String getRecipientCountry() {
            return recipientCountryNativeGet(getNativeContext());
        }

        /**
         * Returns optional recipient address house number for the optional payer
         *
         * @return optional recipient address house number for the optional payer
         */
        @NonNull
        public String getRecipientHouseNumber() {
            return recipientHouseNumberNativeGet(getNativeContext());
        }

        /**
         * Returns recipient name
         *
         * @return recipient name
         */
        @NonNull
        public String getRecipientName() {
            return recipientNameNativeGet(getNativeContext());
        }

        /**
         * Returns optional recipient postal area code for the optional payer
         *
         * @return optional recipient postal area code for the optional payer
         */
        @NonNull
        public String getRecipientPostalCode() {
            return recipientPostalCodeNativeGet(getNativeContext());
        }

        /**
         * Returns optional recipient street for the optional payer
         *
         * @return optional recipient street for the optional payer
         */
        @NonNull
        public String getRecipientStreet() {
            return recipientStreetNativeGet(getNativeContext());
        }

        /**
         * Returns reference that needs to be part of the QR-code so that it can be matched to the payment
         *
         * @return reference that needs to be part of the QR-code so that it can be matched to the payment
         */
        @NonNull
        public String getReference() {
            return referenceNativeGet(getNativeContext());
        }

        /**
         * Returns reference model that is used for reference
         *
         * @return reference model that is used for reference
         */
        @NonNull
        public String getReferenceModel() {
            return referenceModelNativeGet(getNativeContext());
        }

        /**
         * Returns ultimate recipient address
         *
         * @return ultimate recipient address
         */
        @NonNull
        public String getUltimateRecipientAddress() {
            return ultimateRecipientAddressNativeGet(getNativeContext());
        }

        /**
         * Returns optional ultimate recipient city
         *
         * @return optional ultimate recipient city
         */
        @NonNull
        public String getUltimateRecipientCity() {
            return ultimateRecipientCityNativeGet(getNativeContext());
        }

        /**
         * Returns optional ultimate recipient country
         *
         * @return optional ultimate recipient country
         */
        @NonNull
        public String getUltimateRecipientCountry() {
            return ultimateRecipientCountryNativeGet(getNativeContext());
        }

        /**
         * Returns optional ultimate recipient address house number
         *
         * @return optional ultimate recipient address house number
         */
        @NonNull
        public String getUltimateRecipientHouseNumber() {
            return ultimateRecipientHouseNumberNativeGet(getNativeContext());
        }

        /**
         * Returns optional ultimate recipient name
         *
         * @return optional ultimate recipient name
         */
        @NonNull
        public String getUltimateRecipientName() {
            return ultimateRecipientNameNativeGet(getNativeContext());
        }

        /**
         * Returns optional ultimate recipient postal area code
         *
         * @return optional ultimate recipient postal area code
         */
        @NonNull
        public String getUltimateRecipientPostalCode() {
            return ultimateRecipientPostalCodeNativeGet(getNativeContext());
        }

        /**
         * Returns optional ultimate recipient street
         *
         * @return optional ultimate recipient street
         */
        @NonNull
        public String getUltimateRecipientStreet() {
            return ultimateRecipientStreetNativeGet(getNativeContext());
        }

        @Nullable
        @Override
        protected byte[] serialize() {
            return nativeSerialize( getNativeContext() );
        }

        @NonNull
        @Override
        public Result clone() {
            // Wraps a native copy of the result in a new context. The clone is not attached to any
            // recognizer.
            return new Result( nativeCopy( getNativeContext() ) );
        }

        @Override
        protected void deserialize( @NonNull byte[] data ) {
            nativeDeserialize( getNativeContext(), data );
        }

        @Override
        protected void destruct( long nativeContext ) {
            nativeDestruct( nativeContext );
        }

        /**
         * These native declarations belong to Result itself. Inside Result, unqualified calls such
         * as nativeCopy, nativeConstruct or nativeDestruct resolve to these, not to the
         * recognizer's methods of the same name. Moving code between the two classes therefore
         * changes which kind of native object it touches.
         */
        private static native String additionalInformationNativeGet( long nativeContext );

        private static native String alternativeSchemeParametersNativeGet( long nativeContext );

        private static native int amountNativeGet( long nativeContext );

        private static native String currencyNativeGet( long nativeContext );

        private static native DateResult dueDateNativeGet( long nativeContext );

        private static native String ibanNativeGet( long nativeContext );

        private static native String payerAddressNativeGet( long nativeContext );

        private static native String payerCityNativeGet( long nativeContext );

        private static native String payerCountryNativeGet( long nativeContext );

        private static native String payerHouseNumberNativeGet( long nativeContext );

        private static native String payerNameNativeGet( long nativeContext );

        private static native String payerPostalCodeNativeGet( long nativeContext );

        private static native String payerStreetNativeGet( long nativeContext );

        private static native String recipientAddressNativeGet( long nativeContext );

        private static native String recipientCityNativeGet( long nativeContext );

        private static native String recipientCountryNativeGet( long nativeContext );

        private static native String recipientHouseNumberNativeGet( long nativeContext );

        private static native String recipientNameNativeGet( long nativeContext );

        private static native String recipientPostalCodeNativeGet( long nativeContext );

        private static native String recipientStreetNativeGet( long nativeContext );

        private static native String referenceModelNativeGet( long nativeContext );

        private static native String referenceNativeGet( long nativeContext );

        private static native String ultimateRecipientAddressNativeGet( long nativeContext );

        private static native String ultimateRecipientCityNativeGet( long nativeContext );

        private static native String ultimateRecipientCountryNativeGet( long nativeContext );

        private static native String ultimateRecipientHouseNumberNativeGet( long nativeContext );

        private static native String ultimateRecipientNameNativeGet( long nativeContext );

        private static native String ultimateRecipientPostalCodeNativeGet( long nativeContext );

        private static native String ultimateRecipientStreetNativeGet( long nativeContext );

        private static native void nativeDeserialize( long nativeContext, byte[] data );

        private static native byte[] nativeSerialize( long nativeContext );

        private static native void nativeDestruct( long nativeContext );

        private static native long nativeConstruct();

        private static native long nativeCopy( long nativeContext );

        protected Result( long nativeContext ) {
            super( nativeContext );
        }

        /**
         * Rebuilds a Result from a Parcel.
         */
        public static final Parcelable.Creator< SwitzerlandQrCodePaymentRecognizer.Result > CREATOR = new Parcelable.Creator< SwitzerlandQrCodePaymentRecognizer.Result >() {
            @Override
            public SwitzerlandQrCodePaymentRecognizer.Result createFromParcel( Parcel in ) {
                // A fresh native result has to exist before readFromParcel runs. deserialize
                // writes into the current context rather than creating one.
                Result result = new Result( nativeConstruct() );
                result.readFromParcel( in );
                return result;
            }

            @Override
            public SwitzerlandQrCodePaymentRecognizer.Result[] newArray( int size ) {
                return new SwitzerlandQrCodePaymentRecognizer.Result[ size ];
            }
        };
    }

    private static native void nativeConsumeResult( long nativeContext, long nativeResultContext );

    private static native boolean slowerThoroughScanNativeGet( long nativeContext );

    private static native void slowerThoroughScanNativeSet( long nativeContext, boolean bEnable );

    private static native long nativeConstruct();

    private static native long nativeCopy( long nativeContext );

    private static native void nativeDeserialize( long nativeContext, byte[] data );

    private static native byte[] nativeSerialize( long nativeContext );

    private static native void nativeDestruct( long nativeContext );

    static {
        // Runs on class initialisation, before any constructor or CREATOR can reach a native
        // method. Without it the first native call fails with UnsatisfiedLinkError.
        NativeLibraryLoader.loadLibrary();
    }

    public SwitzerlandQrCodePaymentRecognizer() {
        // The native recognizer is created first, and the private constructor pairs it with its
        // Result.
        this( nativeConstruct() );
    }

    private SwitzerlandQrCodePaymentRecognizer( long nativeContext ) {
        // The Result wraps the result context taken from this recognizer's own context, so the
        // pair is created together. No Result is built separately here.
        super( nativeContext, new SwitzerlandQrCodePaymentRecognizer.Result( nativeGetNativeResultContext( nativeContext ) ) );
    }


    private SwitzerlandQrCodePaymentRecognizer( Parcel in, long nativeContext ) {
        // This is the same pairing as the long-only constructor. The Parcel goes to the base
        // constructor, which reads the remaining state into the context just built.
        super( nativeContext, new SwitzerlandQrCodePaymentRecognizer.Result( nativeGetNativeResultContext( nativeContext ) ), in );
    }

    @Override
    public void consumeResultFrom( @NonNull Entity result ) {
        // Consuming from itself is a no-op. Returning early keeps the native call from getting
        // this recognizer's own result as its source.
        if ( this == result ) {
            return;
        } else if ( !( result instanceof SwitzerlandQrCodePaymentRecognizer ) ) {
            throw new IllegalArgumentException( "Parameter type has to be SwitzerlandQrCodePaymentRecognizer" );
        }
        // The source passed is the other recognizer's result context, not its recognizer context.
        nativeConsumeResult( getNativeContext(), result.getResult().getNativeContext() );
    }

    @Override
    protected void destruct( long nativeContext ) {
        // This calls the recognizer's nativeDestruct, not Result's. The base class supplies the
        // context.
        nativeDestruct( nativeContext );
    }

    /**
     * Returns whether the slower thorough scan option is enabled.
     *
     * @return whether the slower thorough scan option is enabled.
     */
    public boolean isSlowerThoroughScan() {
        return slowerThoroughScanNativeGet( getNativeContext() );
    }

    /**
     * Sets whether the slower thorough scan option should be enabled.
     *
     * @param slowerThoroughScan Whether the slower thorough scan option should be enabled
     */
    public void setSlowerThoroughScan( boolean slowerThoroughScan ) {
        // The flag is written straight into the native object, and isSlowerThoroughScan reads it
        // back from there. There is no Java copy to keep in step.
        slowerThoroughScanNativeSet( getNativeContext(), slowerThoroughScan );
    }

    @Nullable
    @Override
    protected byte[] serialize() {
        return nativeSerialize( getNativeContext() );
    }

    @NonNull
    @Override
    public SwitzerlandQrCodePaymentRecognizer clone() {
        // nativeCopy duplicates the native recognizer. The private constructor then attaches a
        // Result built from the copy's own result context.
        return new SwitzerlandQrCodePaymentRecognizer( nativeCopy( getNativeContext() ) );
    }

    @Override
    protected void deserialize( @NonNull byte[] data ) {
        // Bytes go into the existing context, so it must already be constructed before this is
        // called.
        nativeDeserialize( getNativeContext(), data );
    }

    public static final Parcelable.Creator< SwitzerlandQrCodePaymentRecognizer > CREATOR = new Parcelable.Creator< SwitzerlandQrCodePaymentRecognizer >() {
        @Override
        public SwitzerlandQrCodePaymentRecognizer createFromParcel( Parcel in ) {
            // The native context is created before the base constructor reads the parcel, so the
            // parcelled state has a context to go into.
            return new SwitzerlandQrCodePaymentRecognizer( in, nativeConstruct() );
        }

        @Override
        public SwitzerlandQrCodePaymentRecognizer[] newArray( int size ) {
            return new SwitzerlandQrCodePaymentRecognizer[ size ];
        }
    };
}

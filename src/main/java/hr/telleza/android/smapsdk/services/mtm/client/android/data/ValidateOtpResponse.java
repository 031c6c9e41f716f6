/*
 * Carries a nullable Boolean verdict on an OTP check across Parcel boundaries. A null value means
 * no verdict was set. writeToParcel and the Parcel constructor move just that one value, and clone
 * copies it into a fresh instance.
 */
package hr.telleza.android.smapsdk.services.mtm.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tokenbase.parcel.TokenParcelable;
import app.util.parcel.ParcelCodec;

public class ValidateOtpResponse implements TokenParcelable {
    /**
     * Public static final creator used for Parcelable
     */
    public static final Parcelable.Creator<ValidateOtpResponse> CREATOR = new Parcelable.Creator<ValidateOtpResponse>() {
        @Override
        public ValidateOtpResponse createFromParcel(Parcel in) {
            return new ValidateOtpResponse(in);
        }

        @Override
        public ValidateOtpResponse[] newArray(int size) {
            return new ValidateOtpResponse[size];
        }
    };

    /**
     * Flag that indicate if OTP is valid
     */
    @Nullable
    protected Boolean valid;

    /**
     * Default constructor
     */
    public ValidateOtpResponse() { }

    /**
     * Is OTP valid
     * @return if OTP is valid
     */
    @Nullable
    public Boolean getValid() {
        // Returns the boxed value, so a caller that unboxes it into a boolean gets a
        // NullPointerException when it is null.
        return this.valid;
    }

    /*
        Parcelable
     */
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This is the only value in the parcel, and the Parcel constructor reads it back from the
        // same position.
        ParcelCodec.writeValue(dest, this.valid);
    }
    public ValidateOtpResponse(Parcel in) {
        // Throws ClassCastException if the parcel value is not a Boolean.
        this.valid = (Boolean) ParcelCodec.readValue(in);
    }

    // Setters

    /**
     * Sets is OTP valid
     *
     * @param valid
     *            Is OTP valid
     */
    public void setValid(@NonNull Boolean valid) {
        this.valid = valid;
    }

    @Override
    public TokenParcelable clone() {
        final ValidateOtpResponse validateOtpResponse = new ValidateOtpResponse();
        validateOtpResponse.setValid(this.getValid());
        return validateOtpResponse;
    }

    @Override
    public String toString() {
        // The verdict itself is not shown.
        return "ValidateOtpResponse";
    }
}

/*
 * Carries one nullable token string, either set in code through setToken or rebuilt from a Parcel
 * by CREATOR. writeToParcel and the Parcel constructor form a matched pair over that single value,
 * and clone yields a separate wrapper around the same string.
 */
package hr.telleza.android.smapsdk.services.mtm.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tokenbase.parcel.TokenParcelable;
import app.util.parcel.ParcelCodec;

public class MigrateMobileTokenToAnotherDeviceResponse implements TokenParcelable {
    /**
     * Public static final creator used for Parcelable
     */
    public static final Parcelable.Creator<MigrateMobileTokenToAnotherDeviceResponse> CREATOR = new Parcelable.Creator<MigrateMobileTokenToAnotherDeviceResponse>() {
        @Override
        public MigrateMobileTokenToAnotherDeviceResponse createFromParcel(Parcel in) {
            // Reads back what writeToParcel wrote, so the parcel must be positioned at that value.
            return new MigrateMobileTokenToAnotherDeviceResponse(in);
        }

        @Override
        public MigrateMobileTokenToAnotherDeviceResponse[] newArray(int size) {
            return new MigrateMobileTokenToAnotherDeviceResponse[size];
        }
    };

    /**
     * MToken as string
     */
    @Nullable
    protected String token;

    /**
     * Default constructor
     */
    public MigrateMobileTokenToAnotherDeviceResponse() { }

    /**
     * Get MToken as string
     *
     * @return MToken as string
     */
    @Nullable
    public String getToken() {
        return this.token;
    }

    /*
        Parcelable
     */
    @Override
    public int describeContents() {
        // Zero means no file descriptors are flattened into the parcel.
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelCodec.writeValue(dest, this.token);
    }
    public MigrateMobileTokenToAnotherDeviceResponse(Parcel in) {
        // The read order mirrors writeToParcel, and a non-String value here raises
        // ClassCastException.
        this.token = (String) ParcelCodec.readValue(in);
    }

    // Setters

    /**
     * Sets MToken as string
     *
     * @param token
     *            MToken as string
     */
    public void setToken(@NonNull String token) {
        this.token = token;
    }

    @Override
    public TokenParcelable clone() {
        final MigrateMobileTokenToAnotherDeviceResponse migrateMobileTokenToAnotherDeviceResponse = new MigrateMobileTokenToAnotherDeviceResponse();
        // Copies the reference; Strings are immutable, so the two instances cannot affect each
        // other through it.
        migrateMobileTokenToAnotherDeviceResponse.setToken(this.getToken());
        return migrateMobileTokenToAnotherDeviceResponse;
    }

    @Override
    public String toString() {
        // The token is left out of the string form.
        return "MigrateMobileTokenToAnotherDeviceResponse";
    }
}

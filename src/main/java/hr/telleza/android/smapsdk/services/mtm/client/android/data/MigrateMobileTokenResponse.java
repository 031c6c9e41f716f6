/*
 * Holds one nullable token string and moves it across Android Parcel boundaries as a
 * TokenParcelable. Code builds it with the no-arg constructor and setToken, while CREATOR and the
 * Parcel constructor rebuild it from the single value that writeToParcel writes.
 */
package hr.telleza.android.smapsdk.services.mtm.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tokenbase.parcel.TokenParcelable;
import app.util.parcel.ParcelCodec;

public class MigrateMobileTokenResponse implements TokenParcelable {
    /**
     * Public static final creator used for Parcelable
     */
    public static final Parcelable.Creator<MigrateMobileTokenResponse> CREATOR = new Parcelable.Creator<MigrateMobileTokenResponse>() {
        @Override
        public MigrateMobileTokenResponse createFromParcel(Parcel in) {
            return new MigrateMobileTokenResponse(in);
        }

        @Override
        public MigrateMobileTokenResponse[] newArray(int size) {
            return new MigrateMobileTokenResponse[size];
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
    public MigrateMobileTokenResponse() { }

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
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The token is the only value written, and the Parcel constructor must read fields back in
        // this same order.
        ParcelCodec.writeValue(dest, this.token);
    }
    public MigrateMobileTokenResponse(Parcel in) {
        // Throws ClassCastException if the next value in the parcel is not a String.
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
        final MigrateMobileTokenResponse migrateMobileTokenResponse = new MigrateMobileTokenResponse();
        // The copy shares the same String reference, which is enough because String is immutable.
        migrateMobileTokenResponse.setToken(this.getToken());
        return migrateMobileTokenResponse;
    }

    @Override
    public String toString() {
        // Returns only the class name, so the token never appears in this text.
        return "MigrateMobileTokenResponse";
    }
}

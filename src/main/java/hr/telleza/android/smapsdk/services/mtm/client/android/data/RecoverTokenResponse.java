/*
 * Wraps a nullable token string for Parcel transfer and also splits it into two fixed slices:
 * getPrefix takes characters 0 to 7 and getSuffix takes characters 8 to 15. The parcel round trip
 * writes and reads only the token, so the slices are recomputed from it on each call.
 */
package hr.telleza.android.smapsdk.services.mtm.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tokenbase.parcel.TokenParcelable;
import app.util.parcel.ParcelCodec;

public class RecoverTokenResponse implements TokenParcelable {
    /**
     * Public static final creator used for Parcelable
     */
    public static final Parcelable.Creator<RecoverTokenResponse> CREATOR = new Parcelable.Creator<RecoverTokenResponse>() {
        @Override
        public RecoverTokenResponse createFromParcel(Parcel in) {
            return new RecoverTokenResponse(in);
        }

        @Override
        public RecoverTokenResponse[] newArray(int size) {
            return new RecoverTokenResponse[size];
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
    public RecoverTokenResponse() { }

    /**
     * Get MToken as string
     *
     * @return MToken as string
     */
    @Nullable
    public String getToken() {
        return this.token;
    }

    /**
     * @return first 8 characters of token
     */
    public String getPrefix() {
        // Requires a non-null token of at least 8 characters, otherwise NullPointerException or
        // StringIndexOutOfBoundsException is thrown; for "ABCDEFGHIJKLMNOPQR" this gives
        // "ABCDEFGH".
        return this.token.substring(0, 8);
    }

    /**
     * @return characters 8 to 15 of token
     */
    public String getSuffix() {
        // End index 16 is exclusive, so this needs at least 16 characters; for
        // "ABCDEFGHIJKLMNOPQR" it gives "IJKLMNOP" and ignores anything past index 15.
        return this.token.substring(8, 16);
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
        ParcelCodec.writeValue(dest, this.token);
    }
    public RecoverTokenResponse(Parcel in) {
        // Must read in the same order that writeToParcel wrote, and the cast fails on a non-String
        // value.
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
        final RecoverTokenResponse recoverTokenResponse = new RecoverTokenResponse();
        recoverTokenResponse.setToken(this.getToken());
        return recoverTokenResponse;
    }

    @Override
    public String toString() {
        // Omits the token from the string form.
        return "RecoverTokenResponse";
    }
}

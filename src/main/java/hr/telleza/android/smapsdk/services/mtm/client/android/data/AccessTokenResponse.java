/*
 * Parcelable holder for one access token string, which is written and read through ParcelCodec and
 * can be copied with clone.
 */
package hr.telleza.android.smapsdk.services.mtm.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.util.parcel.ParcelCodec;
import tokenbase.parcel.TokenParcelable;

public class AccessTokenResponse implements TokenParcelable
	{

		protected String accessToken;


		public AccessTokenResponse() {}

		public String getAccessToken() {return  this.accessToken;}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Writes the single value that the Parcel constructor reads back, so the two must stay
			// in step.
			ParcelCodec.writeValue(dest,this.accessToken);
		}

		public void setAccessToken(@NonNull String value)
		{
			this.accessToken = value; 
		}

		@Override
		public TokenParcelable clone()
		{
			// The copy shares the same immutable String, so later setter calls on the original do
			// not affect it.
			AccessTokenResponse clone = new AccessTokenResponse();
			clone.setAccessToken(getAccessToken());

			return clone;
		}

		public static final Parcelable.Creator<AccessTokenResponse> CREATOR = new Parcelable.Creator<AccessTokenResponse>() {
			@Override
			public AccessTokenResponse createFromParcel(Parcel in) {
				return new AccessTokenResponse(in);
			}

			@Override
			public AccessTokenResponse[] newArray(int size) {
				return new AccessTokenResponse[size];
			}
		};

		public AccessTokenResponse(Parcel in) {
			// The value read must be a String or null; any other type makes the cast throw
			// ClassCastException.
			this.accessToken = String.class.cast(ParcelCodec.readValue(in));		
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public String toString()
		{
			// Returns a fixed name, so printing the object never shows the token.
			return "AccessTokenResponse";
		}
	}

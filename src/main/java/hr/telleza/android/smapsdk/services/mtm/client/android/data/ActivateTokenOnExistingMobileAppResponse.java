/*
 * Parcelable result of activating a token on an existing app installation. It holds the token
 * serial, activation code, device ID and activation ID. writeToParcel and the Parcel constructor
 * pass the four strings through ParcelCodec in one fixed order, and clone copies them into a new
 * instance through the setters.
 */
package hr.telleza.android.smapsdk.services.mtm.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.util.parcel.ParcelCodec;
import tokenbase.parcel.TokenParcelable;

public class ActivateTokenOnExistingMobileAppResponse implements TokenParcelable
	{

		protected String tokenSN;

		protected String activationCode;

		protected String deviceId;

		protected String activationId;


		public ActivateTokenOnExistingMobileAppResponse() {}

		public String getTokenSN() { return this.tokenSN; }

		public String getActivationCode() { return this.activationCode; }

		public String getDeviceId() { return this.deviceId; }

		public String getActivationId() { return this.activationId; }

		public void setTokenSN(String value) { this.tokenSN = value; }

		public void setActivationCode(@NonNull String value) { this.activationCode = value; }

		public void setDeviceId(@NonNull String value) { this.deviceId = value; }

		public void setActivationId(String value) { this.activationId = value; }

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// The write order is activationId, activationCode, deviceId, tokenSN, which differs
			// from the field declaration order. The Parcel constructor reads in this same order,
			// so reordering only one side would swap values between fields.
			ParcelCodec.writeValue(dest,this.activationId);
			ParcelCodec.writeValue(dest,this.activationCode);
			ParcelCodec.writeValue(dest,this.deviceId);
			ParcelCodec.writeValue(dest,this.tokenSN);
		}

		@Override
		public TokenParcelable clone()
		{
			// Copies field by field. The Strings are immutable, so the clone stays independent of
			// later setter calls on the original.
			ActivateTokenOnExistingMobileAppResponse clone = new ActivateTokenOnExistingMobileAppResponse();

			clone.setActivationId(getActivationId());
			clone.setActivationCode(getActivationCode());
			clone.setDeviceId(getDeviceId());
			clone.setTokenSN(getTokenSN());


			return clone;
		}

		public static final Parcelable.Creator<ActivateTokenOnExistingMobileAppResponse> CREATOR = new Parcelable.Creator<ActivateTokenOnExistingMobileAppResponse>() {
			@Override
			public ActivateTokenOnExistingMobileAppResponse createFromParcel(Parcel in) {
				return new ActivateTokenOnExistingMobileAppResponse(in);
			}

			@Override
			public ActivateTokenOnExistingMobileAppResponse[] newArray(int size) {
				return new ActivateTokenOnExistingMobileAppResponse[size];
			}
		};

		public ActivateTokenOnExistingMobileAppResponse(Parcel in) {
			// Reads in the write order. Each value is cast to String, so an entry of another type
			// throws ClassCastException.
			this.activationId = String.class.cast(ParcelCodec.readValue(in));
			this.activationCode = String.class.cast(ParcelCodec.readValue(in));
			this.deviceId = String.class.cast(ParcelCodec.readValue(in));
			this.tokenSN = String.class.cast(ParcelCodec.readValue(in));

		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public String toString()
		{
			// Returns only the class name and leaves out the field values.
			return "ActivateTokenOnExistingMobileAppResponse";
		}
	}

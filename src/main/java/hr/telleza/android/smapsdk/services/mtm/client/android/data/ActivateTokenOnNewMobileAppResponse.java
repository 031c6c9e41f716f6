/*
 * Parcelable result of activating a token on a new app installation. It holds the activation ID,
 * activation code, device ID, token serial and app name. writeToParcel and the Parcel constructor
 * pass these five strings through ParcelCodec in one fixed sequence, and clone rebuilds a copy
 * through the setters.
 */
package hr.telleza.android.smapsdk.services.mtm.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.util.parcel.ParcelCodec;
import tokenbase.parcel.TokenParcelable;

public class ActivateTokenOnNewMobileAppResponse implements TokenParcelable
	{
		protected String activationId;

		protected String tokenSN;

		protected String activationCode;

		protected String deviceId;

		protected String appName;


		public ActivateTokenOnNewMobileAppResponse() {}

		public String getAppName() {return this.appName; }

		public String getTokenSN() { return this.tokenSN; }

		public String getActivationCode() { return this.activationCode; }

		public String getDeviceId() { return this.deviceId; }

		public String getActivationId() { return this.activationId; }

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// The write order is activationId, activationCode, deviceId, tokenSN, appName, and the
			// Parcel constructor must read in exactly this order. A field appended here has to be
			// read last there too.
			ParcelCodec.writeValue(dest,this.activationId);
			ParcelCodec.writeValue(dest,this.activationCode);
			ParcelCodec.writeValue(dest,this.deviceId);
			ParcelCodec.writeValue(dest,this.tokenSN);
			ParcelCodec.writeValue(dest,this.appName);

		}
		
		public void setAppName(String value) {this.appName = value; }

		
		public void setTokenSN(String value) {this.tokenSN = value; }

		public void setActivationCode(@NonNull String value) { this.activationCode = value; }

		public void setDeviceId(@NonNull String value){ this.deviceId = value; }

		public void setActivationId(String value) { this.activationId = value; }

		@Override
		public TokenParcelable clone()
		{
			// Copies through the setters, and the Strings are immutable, so the clone does not
			// change when the original is later modified.
			ActivateTokenOnNewMobileAppResponse clone = new ActivateTokenOnNewMobileAppResponse();

			clone.setActivationId(getActivationId());
			clone.setActivationCode(getActivationCode());
			clone.setDeviceId(getDeviceId());
			clone.setTokenSN(getTokenSN());

			// appName is copied as well; any field left out of this method would be null in the
			// clone.
			clone.setAppName(getAppName());

			return clone;
		}

		public static final Parcelable.Creator<ActivateTokenOnNewMobileAppResponse> CREATOR = new Parcelable.Creator<ActivateTokenOnNewMobileAppResponse>() {
			@Override
			public ActivateTokenOnNewMobileAppResponse createFromParcel(Parcel in) {
				return new ActivateTokenOnNewMobileAppResponse(in);
			}

			@Override
			public ActivateTokenOnNewMobileAppResponse[] newArray(int size) {
				return new ActivateTokenOnNewMobileAppResponse[size];
			}
		};

		public ActivateTokenOnNewMobileAppResponse(Parcel in) {
			// Mirrors the write order, so the fifth value read is appName. Each value is cast to
			// String, which throws ClassCastException on any other type.
			this.activationId = String.class.cast(ParcelCodec.readValue(in));
			this.activationCode = String.class.cast(ParcelCodec.readValue(in));
			this.deviceId = String.class.cast(ParcelCodec.readValue(in));
			this.tokenSN = String.class.cast(ParcelCodec.readValue(in));
			this.appName = String.class.cast(ParcelCodec.readValue(in));
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public String toString()
		{
			// Returns a fixed name and prints no field values.
			return "ActivateTokenOnNewMobileAppResponse";
		}
	}

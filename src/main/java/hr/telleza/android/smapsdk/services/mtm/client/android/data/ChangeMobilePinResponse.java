/*
 * Parcelable holder for the serial number returned by a mobile PIN change. Its helpers split the
 * serial into two eight-character halves.
 */
package hr.telleza.android.smapsdk.services.mtm.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.util.parcel.ParcelCodec;
import tokenbase.parcel.TokenParcelable;

public class ChangeMobilePinResponse implements TokenParcelable
	{

		protected String serialNumber;

		public ChangeMobilePinResponse() {}

		public String getSerialNumber() {return  this.serialNumber;}
		/**
		 * Takes characters 0 to 7, so "ABCDEFGH12345678" gives "ABCDEFGH". A serial shorter than 8
		 * characters throws StringIndexOutOfBoundsException, and a null serial throws
		 * NullPointerException.
		 */
		public String getSerialPrefix() {return serialNumber.substring(0,8);}

		/**
		 * Takes characters 8 to 15, so "ABCDEFGH12345678" gives "12345678". The serial needs at
		 * least 16 characters, and any characters after the sixteenth are ignored by both helpers.
		 */
		public String getSerialSuffix() {return serialNumber.substring(8,16);}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Writes the single value that the Parcel constructor reads back.
			ParcelCodec.writeValue(dest,this.serialNumber);
		}

		public void setSerialNumber(@NonNull String value){this.serialNumber = value;}

		@Override
		public TokenParcelable clone()
		{
			ChangeMobilePinResponse clone = new ChangeMobilePinResponse();
			clone.setSerialNumber(getSerialNumber());

			return clone;
		}

		public static final Parcelable.Creator<ChangeMobilePinResponse> CREATOR = new Parcelable.Creator<ChangeMobilePinResponse>() {
			@Override
			public ChangeMobilePinResponse createFromParcel(Parcel in) {
				return new ChangeMobilePinResponse(in);
			}

			@Override
			public ChangeMobilePinResponse[] newArray(int size) {
				return new ChangeMobilePinResponse[size];
			}
		};

		public ChangeMobilePinResponse(Parcel in) {
			// Reads the one value written by writeToParcel and casts it to String, which throws
			// ClassCastException on any other type.
			this.serialNumber = String.class.cast(ParcelCodec.readValue(in));		
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public String toString()
		{
			return "ChangeMobilePinResponse";
		}
	}

/*
 * Parcelable holder for one enrollment code, passed through ParcelCodec when parcelled and copied
 * into a fresh instance by clone.
 */
package hr.telleza.android.smapsdk.services.mtm.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.util.parcel.ParcelCodec;
import tokenbase.parcel.TokenParcelable;

public class EnrollMobileTokenOnAnotherDeviceResponse implements TokenParcelable
	{

		protected String enrollmentCode;


		public EnrollMobileTokenOnAnotherDeviceResponse() {}

		public String getEnrollmentCode() {return  enrollmentCode;}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// The only value written, and the Parcel constructor reads exactly one value back.
			ParcelCodec.writeValue(dest,this.enrollmentCode);
		}

		public void setEnrollmentCode(@NonNull String value) {this.enrollmentCode = value;}

		@Override
		public TokenParcelable clone()
		{
			// The new instance shares the immutable code String, so later changes to the original
			// do not reach it.
			EnrollMobileTokenOnAnotherDeviceResponse clone = new EnrollMobileTokenOnAnotherDeviceResponse();

			clone.setEnrollmentCode(getEnrollmentCode());

			return clone;
		}

		public static final Parcelable.Creator<EnrollMobileTokenOnAnotherDeviceResponse> CREATOR = new Parcelable.Creator<EnrollMobileTokenOnAnotherDeviceResponse>() {
			@Override
			public EnrollMobileTokenOnAnotherDeviceResponse createFromParcel(Parcel in) {
				return new EnrollMobileTokenOnAnotherDeviceResponse(in);
			}

			@Override
			public EnrollMobileTokenOnAnotherDeviceResponse[] newArray(int size) {
				return new EnrollMobileTokenOnAnotherDeviceResponse[size];
			}
		};

		public EnrollMobileTokenOnAnotherDeviceResponse(Parcel in) {
			// Casts the value read to String; a value of another type throws ClassCastException.
			this.enrollmentCode = String.class.cast(ParcelCodec.readValue(in));
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public String toString()
		{
			// Returns a fixed name, so printing the object never shows the code.
			return "EnrollMobileTokenOnAnotherDeviceResponse";
		}
	}

/*
 * Parcelable record for one token. It holds the type, status ID and profile ID as boxed Integers,
 * plus the serial number and profile name. writeToParcel and the Parcel constructor pass the five
 * values through ParcelCodec in declaration order, and clone copies them into a new instance.
 * GetAllAssignedTokensListResponse keeps lists of these records and clones them one by one.
 */
package hr.telleza.android.smapsdk.services.mtm.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.util.parcel.ParcelCodec;
import tokenbase.parcel.TokenParcelable;

public class TokenList  implements TokenParcelable
	{

		public final static String SCHEMA_TYPE_NAME = "TokenList";
		
		/**
		 * The Integer fields are boxed, so they may hold null. The Parcel constructor casts them
		 * instead of unboxing them.
		 */
		protected Integer tokenType;

		protected Integer tokenStatusId;

		protected Integer tokenProfileId;

		protected String tokenSN;

		protected String tokenProfileName;

		public TokenList() {}

		public Integer getTokenProfileId(){return this.tokenProfileId;}

		public String getTokenProfileName() {return  this.tokenProfileName;}

		public String getTokenSN() {return  this.tokenSN;}

		public Integer getTokenStatusId() {return  this.tokenStatusId;}

		public Integer getTokenType() {return this.tokenType;}

		public void setTokenProfileId(@NonNull Integer value) { this.tokenProfileId = value;}

		public void setTokenProfileName(@NonNull String value) {this.tokenProfileName = value;}

		public void setTokenSN(@NonNull String value) { this.tokenSN = value;}

		public void setTokenStatusId(@NonNull Integer value) { this.tokenStatusId = value;}

		public void setTokenType(@NonNull Integer value) { this.tokenType = value;}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Writes in declaration order: tokenType, tokenStatusId, tokenProfileId, tokenSN,
			// tokenProfileName. The Parcel constructor reads in this same order.
			ParcelCodec.writeValue(dest,this.tokenType);
			ParcelCodec.writeValue(dest,this.tokenStatusId);
			ParcelCodec.writeValue(dest,this.tokenProfileId);
			ParcelCodec.writeValue(dest,this.tokenSN);
			ParcelCodec.writeValue(dest,this.tokenProfileName);
		}
		
		public TokenList(@NonNull Integer tokenType, @NonNull Integer tokenStatusId, @NonNull Integer tokenProfileId, @NonNull String tokenSN, @NonNull String tokenProfileName)
		{
			this.tokenType = tokenType;
			this.tokenStatusId = tokenStatusId;
			this.tokenProfileId = tokenProfileId;
			this.tokenSN = tokenSN;
			this.tokenProfileName = tokenProfileName;
		}
		
		@Override
		public TokenParcelable clone()
		{
			// Integer and String values are immutable, so the clone made through the setters is
			// independent of the original.
			TokenList clone = new TokenList();

			clone.setTokenType(getTokenType());
			clone.setTokenStatusId(getTokenStatusId());
			clone.setTokenProfileId(getTokenProfileId());
			clone.setTokenSN(getTokenSN());
			clone.setTokenProfileName(getTokenProfileName());

			return clone;
		}

		public static final Parcelable.Creator<TokenList> CREATOR = new Parcelable.Creator<TokenList>() {
			@Override
			public TokenList createFromParcel(Parcel in) {
				return new TokenList(in);
			}

			@Override
			public TokenList[] newArray(int size) {
				return new TokenList[size];
			}
		};

		public TokenList(Parcel in) {
			// Each read is cast to the type expected at its position. If the write order changed,
			// for example tokenSN before tokenProfileId, the Integer cast would receive a String
			// and throw ClassCastException.
			this.tokenType = Integer.class.cast(ParcelCodec.readValue(in));
			this.tokenStatusId = Integer.class.cast(ParcelCodec.readValue(in));
			this.tokenProfileId = Integer.class.cast(ParcelCodec.readValue(in));
			this.tokenSN = String.class.cast(ParcelCodec.readValue(in));
			this.tokenProfileName = String.class.cast(ParcelCodec.readValue(in));
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public String getSchemaTypeName()
		{
			// Returns the SCHEMA_TYPE_NAME constant, "TokenList".
			return SCHEMA_TYPE_NAME;
		}

		@Override
		public String toString()
		{
			// Returns a fixed name and no field values.
			return "TokenList";
		}
	}

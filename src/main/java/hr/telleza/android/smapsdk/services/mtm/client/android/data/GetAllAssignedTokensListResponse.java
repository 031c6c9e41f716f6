/*
 * Parcelable list of a user's assigned tokens, made of a user ID plus a list of TokenList entries.
 * Its parcel form is the user ID, then an item count, then each entry written through ParcelCodec.
 * The Parcel constructor reads that same sequence back, and clone makes a deep copy by cloning
 * each entry.
 */
package hr.telleza.android.smapsdk.services.mtm.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.util.parcel.ParcelCodec;
import tokenbase.parcel.TokenParcelable;

import java.util.ArrayList;

public class GetAllAssignedTokensListResponse implements TokenParcelable
	{

		public final static String SCHEMA_TYPE_NAME = "GetAllAssignedTokensListResponse";


		protected String userId;

		protected ArrayList<TokenList> tokenListInfo;

		public GetAllAssignedTokensListResponse() {}

		public ArrayList<TokenList> getTokenListInfo() { return this.tokenListInfo;}

		public String getUserId()  {return this.userId;}

		/**
		 * Stores the caller's list itself, so later changes to that list show here.
		 */
		public void setTokenListInfo(@NonNull ArrayList<TokenList> tokenListList) { this.tokenListInfo = tokenListList; }

		public void setUserId(@NonNull String userIdString ) { this.userId = userIdString; }

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			ParcelCodec.writeValue(dest,this.userId);
			// A null list is written as count 0, so after a parcel round trip it comes back as an
			// empty list rather than null.
			ParcelCodec.writeValue(dest,this.tokenListInfo == null ? 0 : this.tokenListInfo.size());
			if (this.tokenListInfo != null) {
				for (TokenList t: this.tokenListInfo)
				{
					// Each entry is written as one whole value, in list order, right after the
					// count.
					ParcelCodec.writeValue(dest,t);
				}
			}
		}


		public GetAllAssignedTokensListResponse(@NonNull String userId, @NonNull ArrayList<TokenList> tokenListInfo)
		{
			this.userId = userId;
			this.tokenListInfo = tokenListInfo;
		}

		@Override
		public TokenParcelable clone()
		{
			// The userId String is shared, but the list is rebuilt below.
			GetAllAssignedTokensListResponse clone = new GetAllAssignedTokensListResponse();

			clone.setUserId(getUserId());

			// When the list is null the clone's list stays null. Otherwise every entry is cloned
			// into a new list of the same size, and null entries stay null.
			if (getTokenListInfo() != null)
			{
				ArrayList<TokenList> mandateListItemClone = new ArrayList<>(getTokenListInfo().size());
				for (TokenList mtmMandateItemInfo : getTokenListInfo())
				{
					mandateListItemClone.add(mtmMandateItemInfo != null ? (TokenList)mtmMandateItemInfo.clone() : null);
				}

				clone.setTokenListInfo(mandateListItemClone);
			}

			return clone;
		}

		public static final Parcelable.Creator<GetAllAssignedTokensListResponse> CREATOR = new Parcelable.Creator<GetAllAssignedTokensListResponse>() {
			@Override
			public GetAllAssignedTokensListResponse createFromParcel(Parcel in) {
				return new GetAllAssignedTokensListResponse(in);
			}

			@Override
			public GetAllAssignedTokensListResponse[] newArray(int size) {
				return new GetAllAssignedTokensListResponse[size];
			}
		};

		public GetAllAssignedTokensListResponse(Parcel in) {
			this.userId = String.class.cast(ParcelCodec.readValue(in));
			// The count is cast to Integer and unboxed, so a null there throws
			// NullPointerException. With a count of 2, exactly two more values are read and cast
			// to TokenList.
			int numItems = Integer.class.cast(ParcelCodec.readValue(in));
			this.tokenListInfo = new ArrayList<>(numItems);
			for (int i = 0; i < numItems; i++)
			{
				this.tokenListInfo.add(TokenList.class.cast(ParcelCodec.readValue(in)));
			}

		}

		@Override
		public int describeContents() {
			return 0;
		}

		public String getSchemaTypeName() {
			// Returns the same text as SCHEMA_TYPE_NAME, written out as a literal.
			return "GetAllAssignedTokensListResponse";
		}

		@Override
		public String toString()
		{
			// Returns a fixed name and does not list the tokens.
			return "GetAllAssignedTokensListResponse";
		}
	}

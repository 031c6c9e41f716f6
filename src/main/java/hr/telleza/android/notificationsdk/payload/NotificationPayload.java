package hr.telleza.android.notificationsdk.payload;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.tokenbasesdk.dataModel.XorChain;

/**
 * Base class for parsed push notification payload
 */
public abstract class NotificationPayload implements Parcelable {
    /**
     * Version of the payload
     */
    protected String version;
    /**
     * Raw, unparsed payload (standard token with all data included)
     */
    protected String rawPayload;

    public NotificationPayload(String payload) {
        parse(payload);
    }

    /**
     * Get the version of payload
     *
     * @return Payload version
     */
    public String getVersion() {
        return version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rawPayload);
    }

    /**
     * Parse the payload from compact serialized JWS object
     *
     * @param payload - Compact JWS String representation
     */
    abstract protected void parse(String payload);

    /**
     * Character set used for notification supported by this library.
     */
    protected final static String charsetName = XorChain.create()
            .xorMaska().xorMaskb().xorMask19().mix().xorMask67()
            .transformUnderscore()
            .toString();
}

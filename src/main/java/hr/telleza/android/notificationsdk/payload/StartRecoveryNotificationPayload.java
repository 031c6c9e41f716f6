package hr.telleza.android.notificationsdk.payload;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import hr.telleza.android.tokenbasesdk.dataModel.CharArrayExt;

import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

public class StartRecoveryNotificationPayload extends NotificationPayload {
    /**
     * Server key read from payload (optional)
     */
    private CharArrayExt apocalypseKey;
    /**
     * Challenge that is used in app recovery process
     */
    private String challenge;
    /**
     * Type of payload
     */
    private String type;
    /**
     * Token serial number that is required to be recovered
     */
    private String tokenSN;

    public StartRecoveryNotificationPayload(String payload) {
        super(payload);
    }

    @Override
    protected void parse(String payload) {
        try {
            String[] tokens = payload.split("[.]");
            JSONObject data = new JSONObject(new String(Base64.decode(tokens[1], Base64.URL_SAFE), Charset.forName(charsetName)));
            JSONObject header = new JSONObject(new String(Base64.decode(tokens[0], Base64.URL_SAFE), Charset.forName(charsetName)));
            this.type = data.getString("type");
            this.challenge = data.getString("challenge");
            try {
                this.apocalypseKey = CharArrayExt.valueOf(data.getString("key"));
            } catch (JSONException e) {
                this.apocalypseKey = null;
            }
            this.version = header.getString("v");
            this.tokenSN = header.getString("t");
            this.rawPayload = payload;
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid start recovery payload", e);
        }
    }

    /**
     * Server key as received in payload
     *
     * @return Server key, or null if not present
     */
    public CharArrayExt getApocalypseKey() {
        return apocalypseKey;
    }

    /**
     * Challenge used to recover application
     *
     * @return Challenge
     */
    public String getChallenge() {
        return challenge;
    }

    /**
     * Token serial number
     *
     * @return Token SN
     */
    public String getTokenSN() {
        return tokenSN;
    }

    /**
     * Payload type
     *
     * @return type
     */
    public String getType() {
        return type;
    }

    protected StartRecoveryNotificationPayload(Parcel in) {
        super(in.readString());
    }

    public static final Parcelable.Creator<StartRecoveryNotificationPayload> CREATOR = new Parcelable.Creator<StartRecoveryNotificationPayload>() {
        @Override
        public StartRecoveryNotificationPayload createFromParcel(Parcel in) {
            return new StartRecoveryNotificationPayload(in);
        }

        @Override
        public StartRecoveryNotificationPayload[] newArray(int size) {
            return new StartRecoveryNotificationPayload[size];
        }
    };
}

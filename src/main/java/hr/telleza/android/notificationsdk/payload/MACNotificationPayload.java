/*
 * Decodes a MAC challenge push payload from dot-separated, URL-safe Base64 JSON parts. The header
 * gives the version and the token serial. The body gives the presentable MAC values ("m"), the
 * challenge content object ("c") and an optional transaction ID ("t"). Parsing runs from the base
 * class constructor, so a bad payload makes construction fail with IllegalArgumentException.
 * Parcelling stores only the raw string, and the Parcel constructor runs the parsing again on it.
 */
package hr.telleza.android.notificationsdk.payload;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import hr.telleza.android.tokenbasesdk.exceptions.TokenException;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * MAC Notification Payload
 */
public class MACNotificationPayload extends NotificationPayload {
    /**
     * Challenge content as read from payload
     */
    private HashMap content;
    /**
     * Array of visible values that were passed in MAC challenge
     */
    private String[] macValues;
    /**
     * Token serial number
     */
    private String tokenSN;
    /**
     * Optional transactionId from payload
     */
    private String transactionId;

    /**
     * parse is called from the superclass constructor, before this class's field initializers. No
     * field has an initializer, so the values set here survive. Adding an initializer, for example
     * to transactionId, would overwrite what parse set.
     */
    @Override
    protected void parse(String payload) {
        try {
            // Splits on a literal dot and reads only the first two parts. For "h.d.s", "h" is the
            // header and "d" is the body.
            String[] tokens = payload.split("[.]");
            JSONObject data = new JSONObject(new String(Base64.decode(tokens[1], Base64.URL_SAFE), Charset.forName(charsetName)));
            JSONObject header = new JSONObject(new String(Base64.decode(tokens[0], Base64.URL_SAFE), Charset.forName(charsetName)));
            JSONArray challengesArray = data.getJSONArray("m");
            String[] challengesInput = new String[challengesArray.length()];
            for (int i = 0; i < challengesArray.length(); i++) {
                challengesInput[i] = challengesArray.getString(i);
            }
            // Copies every key of the content object into a HashMap. Values keep their JSON types,
            // so nested objects and arrays remain org.json instances, and the key order is not
            // kept.
            JSONObject contentObject = data.getJSONObject("c");
            HashMap<String, Object> expandedContent = new HashMap<String, Object>();
            Iterator<String> keys = contentObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    Object contentValue = contentObject.get(key);
                    expandedContent.put(key, contentValue);
                } catch (JSONException e) {
                    // A failed read here is raised as TokenException(-1). The outer catch wraps it
                    // into IllegalArgumentException, the same way it handles the other JSON
                    // errors.
                    throw new TokenException(-1);
                }
            }

            // The body's "t" is optional, and when it is absent transactionId stays null. The
            // header's "t" read below is a different value, the token serial.
            if (data.has("t")) {
                transactionId = data.getString("t");
            }

            this.tokenSN = header.getString("t");
            this.content = expandedContent;
            this.macValues = challengesInput;
            this.version = header.getString("v");
            this.rawPayload = payload;
        } catch (TokenException | JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Challenge as read from payload
     *
     * @return HashMap of challenge
     */
    public HashMap getContent() {
        // Returns the stored map itself, not a copy.
        return content;
    }

    /**
     * Array of presentable input values
     *
     * @return Presentable input values
     */
    public String[] getMacValues() {
        return macValues;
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
     * Optional transaction ID from payload.
     *
     * @return Transaction ID, or null if not present
     */
    public String getTransactionId() {
        return transactionId;
    }

    public MACNotificationPayload(String payload) {
        super(payload);
    }

    /**
     * This constructor is private, so only CREATOR builds instances from a Parcel. The string it
     * reads is the raw payload written by writeToParcel.
     */
    private MACNotificationPayload(Parcel in) {
        super(in.readString());
    }

    public static final Parcelable.Creator<MACNotificationPayload> CREATOR = new Parcelable.Creator<MACNotificationPayload>() {
        @Override
        public MACNotificationPayload createFromParcel(Parcel in) {
            return new MACNotificationPayload(in);
        }

        @Override
        public MACNotificationPayload[] newArray(int size) {
            return new MACNotificationPayload[size];
        }
    };

}

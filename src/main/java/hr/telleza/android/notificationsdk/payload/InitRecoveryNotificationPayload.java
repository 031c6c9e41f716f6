/*
 * Decodes an init-recovery push payload made of dot-separated, URL-safe Base64 parts. The first
 * part is a JSON header with the version ("v") and token serial ("t"). The second is a JSON body
 * with the type, the application name and the list of challenge inputs. The base class constructor
 * calls parse, so an object is either fully parsed when built or its construction fails.
 * Parcelling writes only the raw payload string, and the Parcel constructor passes that string
 * back through the same parsing.
 */
package hr.telleza.android.notificationsdk.payload;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.nio.charset.Charset;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields below have no initializers. parse runs from the superclass constructor, before this
 * class's field initializers would run, so an initializer here would overwrite the parsed value.
 */
public class InitRecoveryNotificationPayload extends NotificationPayload {
    /**
     * Type of payload
     */
    private String type;
    /**
     * Application name
     */
    private String applicationName;
    /**
     * Challenge inputs for initiating recovery
     */
    private String[] challengeInputs;
    /**
     * Token serial number that is being recovered
     */
    private String tokenSN;

    public InitRecoveryNotificationPayload(String payload) {
        super(payload);
    }

    @Override
    protected void parse(String payload) {
        try {
            // Splits on a literal dot; the brackets stop the regex from matching any character.
            // For "h.d.s" the tokens are ["h","d","s"], and only tokens[0] and tokens[1] are read.
            // A payload with no dot makes tokens[1] throw ArrayIndexOutOfBoundsException, which
            // the JSONException catch below does not convert.
            String[] tokens = payload.split("[.]");
            // Each part is decoded from URL-safe Base64 and turned into text with the charset
            // named by the base class before JSON parsing.
            JSONObject data = new JSONObject(new String(Base64.decode(tokens[1], Base64.URL_SAFE), Charset.forName(charsetName)));
            JSONObject header = new JSONObject(new String(Base64.decode(tokens[0], Base64.URL_SAFE), Charset.forName(charsetName)));
            JSONArray challengesArray = data.getJSONArray("challengeInputs");
            // The array is sized from the JSON array, so an empty "challengeInputs" gives a
            // zero-length array rather than null.
            String[] challengesInput = new String[challengesArray.length()];
            for (int i = 0; i < challengesArray.length(); i++) {
                challengesInput[i] = challengesArray.getString(i);
            }
            // Fields are assigned only after every required key has been read, so a missing key
            // throws before any field is set.
            this.type = data.getString("type");
            this.applicationName = data.getString("applicationName");
            this.challengeInputs = challengesInput;
            // The version and serial come from the header part, not the body.
            this.version = header.getString("v");
            this.tokenSN = header.getString("t");
            this.rawPayload = payload;
        } catch (JSONException e) {
            // Malformed JSON or a missing key surfaces as IllegalArgumentException, which
            // propagates out of the constructor.
            throw new IllegalArgumentException("Invalid init recovery payload", e);
        }
    }

    /**
     * Application name as read from payload
     *
     * @return Application name
     */
    public String getApplicationName() {
        return applicationName;
    }

    /**
     * GUI challenge input
     *
     * @return Separated challenge input
     */
    public String[] getChallengeInputs() {
        // Returns the stored array itself, so a caller's changes to it show in this object.
        return challengeInputs;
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
     * @return Payload type
     */
    public String getType() {
        return type;
    }

    /**
     * Rebuilds the object from the raw payload string written by writeToParcel, which runs parse
     * again.
     */
    protected InitRecoveryNotificationPayload(Parcel in) {
        super(in.readString());
    }

    public static final Parcelable.Creator<InitRecoveryNotificationPayload> CREATOR = new Parcelable.Creator<InitRecoveryNotificationPayload>() {
        @Override
        public InitRecoveryNotificationPayload createFromParcel(Parcel in) {
            return new InitRecoveryNotificationPayload(in);
        }

        @Override
        public InitRecoveryNotificationPayload[] newArray(int size) {
            return new InitRecoveryNotificationPayload[size];
        }
    };
}

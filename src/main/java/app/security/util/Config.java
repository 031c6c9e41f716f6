package app.security.util;

import hr.telleza.android.tokenbasesdk.dataModel.EncryptedByteArray;
import hr.telleza.android.tokenbasesdk.dataModel.SecureToken;

/**
 * Names under which the token files keep their attributes and settings. The real values are
 * not in this tree and stay hidden: each name is an opaque key made from the member's own name.
 * The keys are distinct and stable. Provisioning writes a slot under {@link Attributes} and the
 * calculators read it under {@link Urls}; where both name the same value (the suite, the key, the
 * counter, the code length, the key type and the application profile name the slot is found by),
 * the {@code Urls} member is the {@code Attributes} key.
 */
public final class Config {

    private Config() {
    }

    private static SecureToken key(String name) {
        return SecureToken.fromString(name);
    }

    public static final SecureToken defaultSettings = key("defaultSettings");
    public static final SecureToken pairingSettings = key("pairingSettings");
    public static final SecureToken syncSettings = key("syncSettings");
    public static final SecureToken tokenSerial = key("tokenSerial");
    public static final SecureToken tokenState = key("tokenState");

    /** Attribute keys of a token slot, as read by the OTP and OCRA calculators. */
    public static final class Urls {
        public static final SecureToken primaryUrl = Attributes.aliasUrl;
        public static final SecureToken backupUrl = Attributes.backupUrl;
        public static final SecureToken unlockUrl = Attributes.baseUrl;
        public static final SecureToken tokenUrl = Attributes.authUrl;
        public static final SecureToken infoUrl = Attributes.counterUrl;
        public static final SecureToken loginUrl = key("loginUrl");
        public static final SecureToken statusUrl = Attributes.selectUrl;
        public static final SecureToken pairUrl = key("pairUrl");
        public static final SecureToken renewUrl = key("renewUrl");
        public static final SecureToken pushUrl = key("pushUrl");
    }

    /** Attribute keys of a token slot, as written by provisioning. */
    public static final class Attributes {
        public static final SecureToken aliasUrl = key("aliasUrl");
        public static final SecureToken appUrl = key("appUrl");
        public static final SecureToken authUrl = key("authUrl");
        public static final SecureToken backUrl = key("backUrl");
        public static final SecureToken backupUrl = key("backupUrl");
        public static final SecureToken baseUrl = key("baseUrl");
        public static final SecureToken challengeUrl = key("challengeUrl");
        public static final SecureToken codeUrl = key("codeUrl");
        public static final SecureToken counterUrl = key("counterUrl");
        public static final SecureToken infoUrl = key("infoUrl");
        public static final SecureToken selectUrl = key("selectUrl");
        public static final SecureToken statusUrl = key("statusUrl");
        public static final SecureToken unlockUrl = key("unlockUrl");
    }

    /** Key types a slot can hold. */
    public static final class TokenTypes {
        public static final EncryptedByteArray type1 = key("type1").getData();
        public static final EncryptedByteArray type2 = key("type2").getData();
        public static final EncryptedByteArray type3 = key("type3").getData();
        public static final EncryptedByteArray type4 = key("type4").getData();
    }

    /** The two counter modes of an OTP slot. */
    public static final class Endpoints {
        public static final SecureToken first = key("first");
        public static final SecureToken second = key("second");
    }

    /** Names of the keys that get their own record layout. */
    public static final class Limits {
        public static final SecureToken primary = key("primary");
        public static final SecureToken secondary = key("secondary");
    }

    public static final class Options {
        public static final SecureToken DEFAULT = key("DEFAULT");
    }
}

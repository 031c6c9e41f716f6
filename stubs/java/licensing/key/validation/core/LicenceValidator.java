package licensing.key.validation.core;

import hr.telleza.android.tokenbasesdk.dataModel.SecureToken;

/**
 * Stand-in for the licence-checking vendor library's validator, which is not rebuilt. A licence
 * check stays in force: this stand-in refuses every licence key for every package.
 */
public class LicenceValidator {
    private final Credential credential;

    public LicenceValidator(Credential credential) {
        this.credential = credential;
    }

    public boolean validate(SecureToken licenceKey, String packageName) {
        return false;
    }
}

package app.token.ocra;

import app.security.util.Config;

import hr.telleza.android.tokenbasesdk.dataModel.AttributeList;
import hr.telleza.android.tokenbasesdk.dataModel.SecureToken;
import hr.telleza.android.tokenbasesdk.dataModel.TokenNumber;
import hr.telleza.android.tokenbasesdk.exceptions.TokenException;

/**
 * Utility for reading OCRA-related fields out of a token
 * record's attribute list.
 *
 * The suite descriptor is stored at {@link Config.Urls#unlockUrl}; the part
 * after the last ':' is checked for a 'C' and for a 'T' followed by the time
 * step and its unit (S, M or H).
 */
public class OcraSuite {

    /** Parse the timestamp window out of the suite, defaulting to 60s. */
    static long getStepSeconds(AttributeList al) throws TokenException {
        SecureToken suite = new SecureToken(al.getValue(Config.Urls.unlockUrl.getData()));
        int t = suite.toLowerCase().lastIndexOf('t');
        if (t == -1) {
            return 60;
        }
        SecureToken stepFmt = suite.substring(t + 1, suite.length()).toLowerCase();
        int step = new TokenNumber(stepFmt.substring(0, stepFmt.length() - 1)).toInt();
        switch (stepFmt.charAt(stepFmt.length() - 1)) {
            case 's': return 1 * step;
            case 'm': return 60 * step;
            case 'h': return 60 * 60 * step;
            default:  return 60;
        }
    }

    /** Get the default time window from the push URL, defaulting to 60s. */
    static long getDefaultStepSeconds(AttributeList al) throws TokenException {
        return al.getValue(Config.Urls.pushUrl.getData()) != null
                ? al.getValue(Config.Urls.pushUrl.getData()).longValue()
                : 60;
    }

    /** Does the part of the OCRA suite after the last ':' contain a 'C'? */
    static boolean hasChallenge(AttributeList al) throws TokenException {
        SecureToken suite = new SecureToken(al.getValue(Config.Urls.unlockUrl.getData()));
        SecureToken rest = suite.substring(suite.lastIndexOfIgnoreCase(':') + 1, suite.length());
        return rest.toLowerCase().indexOfIgnoreCase('c') != -1;
    }

    /** Does this OCRA suite contain a timestamp? */
    static boolean hasTimestamp(AttributeList al) throws TokenException {
        SecureToken suite = new SecureToken(al.getValue(Config.Urls.unlockUrl.getData()));
        SecureToken rest = suite.substring(suite.lastIndexOfIgnoreCase(':') + 1, suite.length());
        return rest.toLowerCase().indexOfIgnoreCase('t') != -1;
    }
}

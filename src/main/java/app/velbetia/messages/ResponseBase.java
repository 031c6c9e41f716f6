/*
 * Base for parsed server responses: parse reads the Status attribute from the element the parser
 * is on and throws unless that status is success or continue. Writing is not supported, so
 * serialize returns null and logs only when the security flag is on.
 */
package app.velbetia.messages;

import android.util.Log;

import app.security.util.SecurityFlags;

import app.xml.XmlSerializable;

import hr.telleza.android.tokenbasesdk.exceptions.TokenException;
import hr.telleza.android.tokenbasesdk.exceptions.TokenExceptionCodes;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public abstract class ResponseBase implements XmlSerializable {

    protected ResultCode status;

    @Override
    public XmlSerializer serialize(XmlSerializer serializer) throws IOException {

        if (SecurityFlags.getInstance().isEnabled()) {
            Log.e("IXMLSerializable", " Method: " + this.getClass().getSimpleName() + ".serialze(XmlSerializer serializer) is not implemented." );
        }

        return null;
    }

    public ResponseBase parse(XmlPullParser parser) throws TokenException {

        // The status is compared by message text, not by identity, so any ResultCode whose message
        // equals that of SUCCESS or CONTINUE is accepted.
        status = ResultCode.fromMessage(parser.getAttributeValue(null, "Status"));
        if (ResultCode.SUCCESS.getMessage().equals(status.getMessage()) ||
                ResultCode.CONTINUE.getMessage().equals(status.getMessage())) {
        } else {
            // Any other status stops parsing with a TokenException carrying the status message, so
            // the caller never gets a failed response back as a parsed object.
            throw new TokenException(TokenExceptionCodes.TOKEN_SXS_STATUS_CODE, status.getMessage());
        }

        parser.getAttributeValue(null, "Version");
        parser.getAttributeValue(null, "SessionID");


        return this;
    }
}

/*
 * Writes key derivation inputs as the child elements Nonce, IterationCount and Mac, in that order,
 * leaving out any whose field is null. The caller owns the enclosing element, as ClientInfo does
 * with AuthenticationCodeMac. Parsing is not supported, so deserialize returns null and logs only
 * when the security flag is on.
 */
package app.velbetia.messages;

import android.util.Base64;
import android.util.Log;

import app.fensanix.model.Namespaces;
import app.security.util.SecurityFlags;

import app.xml.XmlSerializable;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

/**
 * Class represents key derivation parameters. These parameters contain value of
 * MAC code, Nonce value and number of iterations for key derivation.
 */
public class KeyDerivationParams implements XmlSerializable {

    protected byte[] nonce;
    protected Integer iterationCount;
    protected MacData mac;

    public void setNonce(byte[] nonce) {
        this.nonce = nonce;
    }

    public void setIterationCount(Integer iterationCount) {
        this.iterationCount = iterationCount;
    }

    public void setMac(MacData mac) {
        this.mac = mac;
    }

    @Override
    public XmlSerializer serialize(XmlSerializer serializer) throws IOException {

        if (nonce != null) {
            // The nonce is written as one-line Base64; for example, bytes 0x01 0x02 0x03 become
            // "AQID".
            serializer.startTag(Namespaces.fensanixNamespace, "Nonce").text(Base64.encodeToString(nonce, Base64.NO_WRAP)).endTag(Namespaces.fensanixNamespace, "Nonce");
        }
        if (iterationCount != null) {
            // The count is written as decimal text, e.g. 1000 becomes "1000"; a count of zero is
            // still written, since only null is left out.
            serializer.startTag(Namespaces.fensanixNamespace, "IterationCount").text(iterationCount.toString()).endTag(Namespaces.fensanixNamespace, "IterationCount");
        }

        if (mac != null) {
            // MacData writes only the inner content, so the Mac tag is opened and closed here.
            serializer.startTag(Namespaces.fensanixNamespace, "Mac");
            mac.serialize(serializer);
            serializer.endTag(Namespaces.fensanixNamespace, "Mac");
        }

        return serializer;
    }

    @Override
    public KeyDerivationParams deserialize(XmlPullParser xpp) {
        if (SecurityFlags.getInstance().isEnabled()) {
            Log.e("IXMLSerializable", " Method: " + KeyDerivationParams.class.getSimpleName() + ".deserialize(XmlPullParser xpp) is not implemented." );
        }
        return null;
    }
}

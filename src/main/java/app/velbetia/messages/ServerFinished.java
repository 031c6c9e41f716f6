/*
 * Reads a VelbeTiaServerFinished response, keeping its MAC and key package and handing the root
 * start tag to the base class. The child readers share the parser and each stops on its own end
 * tag, so the loop's next call moves past it. Extensions and AuthenticationData children are
 * parsed and dropped.
 */
package app.velbetia.messages;

import hr.telleza.android.tokenbasesdk.exceptions.TokenException;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ServerFinished extends ResponseBase
{
    protected MacData mac;
    protected ServerInfo keyPackage;

    public MacData getMac()
    {
        return mac;
    }

    public ServerInfo getKeyPackage()
    {
        return keyPackage;
    }

    @Override
    public ServerFinished deserialize(XmlPullParser parser) throws TokenException
    {
        try
        {
            int eventType=parser.getEventType();
            // This loop does not capture a start name, so it can begin anywhere before the
            // response; it ends only at the VelbeTiaServerFinished end tag.
            while ((eventType!=XmlPullParser.END_TAG || !"VelbeTiaServerFinished".equals(parser.getName())))
            {
                if(eventType == XmlPullParser.START_TAG)
                {
                    if ("VelbeTiaServerFinished".equals(parser.getName()))
                    {
                        super.parse(parser);
                    }
                    else if ("KeyPackage".equals(parser.getName()))
                    {
                        keyPackage=new ServerInfo().deserialize(parser);
                    }
                    else if ("Extensions".equals(parser.getName()))
                    {
                        new ExtensionList().deserialize(parser);
                    }
                    else if("Mac".equals(parser.getName()))
                    {
                        mac=new MacData().deserialize(parser);
                    }
                    else if ("AuthenticationData".equals(parser.getName()))
                    {
                        new KeyDerivationParams().deserialize(parser);
                    }
                }
                eventType = parser.next();
            }
        }catch (XmlPullParserException e)
        {
            e.printStackTrace();
            // XML and I/O failures are printed and rethrown unchecked, while a TokenException
            // passes through as declared.
            throw new IllegalStateException(e);
        }
        catch (IOException e)
        {
            e.printStackTrace();
            throw new IllegalStateException(e);
        }
        catch (TokenException e)
        {
            throw e;
        }
        catch (Throwable e)
        {
            // any other failure, like an unknown status, reaches the caller
            if (e instanceof RuntimeException) throw (RuntimeException) e;
            // A checked exception of any other type ends here, and the method returns this, partly
            // filled.
            if (e instanceof Error) throw (Error) e;
        }
        return this;
    }

}

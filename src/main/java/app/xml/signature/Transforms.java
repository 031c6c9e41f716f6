package app.xml.signature;

import android.util.Log;

import hr.telleza.android.tokenbasesdk.exceptions.TokenException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.security.util.SecurityFlags;
import app.xml.XmlSerializable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class Transforms implements XmlSerializable {
	protected List<Transform> transforms;
    
	@Override
	public XmlSerializer serialize(XmlSerializer serializer) throws IOException {
	    if (SecurityFlags.getInstance().isEnabled()) {
	        Log.e("IXMLSerializable", " Method: "+Transforms.class.getSimpleName()+".serialze(XmlSerializer serializer) is not implemented.");
	    }
		return null;
	}

	@Override
    public Transforms parse(XmlPullParser xpp) throws TokenException {
		try {
			int event = xpp.getEventType();
			this.transforms = new ArrayList<>();
			String start = xpp.getName();
			while (!(event == XmlPullParser.END_TAG && start.equals(xpp.getName()))) {
				if( event == XmlPullParser.START_TAG ) {
					// Every child start tag goes to a new Transform; the opening tag itself
					// is skipped. That Transform then moves the parser forward.
					if( !start.equals(xpp.getName()) ) {
						transforms.add(new Transform().parse(xpp));
					}
				}
				event = xpp.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Throwable e) {
			// any other failure leaves the object as parsed so far
		}
		return this;
	}
	
}

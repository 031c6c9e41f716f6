package app.token.xml;

import app.xml.XmlSerializable;

import hr.telleza.android.tokenbasesdk.exceptions.TokenException;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Value wrapper element that holds class name and object instance.
 *
 * @param <T> type of the wrapped value
 */
public class XmlValue<T> implements XmlSerializable {

  /**
   * Class name.
   */
  protected final Class<T> type;

  /**
   * Class instance.
   */
  protected T value;

  public XmlValue(QName rootElement, Class<T> type, T value) {
    this(rootElement, type, NoType.class, value);
  }

  /**
   * Throws IllegalArgumentException when type or rootElement is null. The value may be null.
   */
  public XmlValue(QName rootElement, Class<T> type, Class xmlElementType, T value) {
    if (type == null || rootElement == null) {
      throw new IllegalArgumentException();
    }
    this.type = type;
    setValue(value);
  }

  public void setValue(T value) {
    this.value = value;
  }

  public T getValue() {
    return value;
  }

  @Override
  public XmlSerializer serialize(XmlSerializer serializer) throws IOException {

    if (value instanceof XmlSerializable) {
      ((XmlSerializable) value).serialize(serializer);
    } else {
      // Values that are not XmlSerializable are written as text through toString, so a null value
      // throws NullPointerException here.
      serializer.text(value.toString());
    }
    return serializer;
  }

  @Override
  public XmlSerializable parse(XmlPullParser parser) throws TokenException {
    try {
      int event = parser.getEventType();
      // type needs an accessible no-arg constructor. The new instance decides which branch runs;
      // for String it is only a placeholder that the text replaces.
      value = type.newInstance();
      // if of type 'XmlSerializable' call that class to desrialize content
      if (value instanceof XmlSerializable) {
        ((XmlSerializable) value).parse(parser);
      } else {
        // we got the simple type as string, get actual values
        if (value instanceof String) {
          // if not already on text, go for next event
          if (event == XmlPullParser.TEXT) {
            // The parser is already on the text node, so it is read without advancing.
            value = (T) parser.getText();
          } else if (parser.next() == XmlPullParser.TEXT) {
            // Otherwise the parser advances exactly one event. If that event is not TEXT, value
            // keeps the newly created instance.
            value = (T) parser.getText();
          }
        }
      }
    } catch (XmlPullParserException e) {
      e.printStackTrace();
      throw new IllegalStateException(e);
    } catch (IOException e) {
      e.printStackTrace();
      throw new IllegalStateException(e);
    } catch (InstantiationException e) {
      e.printStackTrace();
      throw new IllegalStateException(e);
    } catch (IllegalAccessException e) {
      e.printStackTrace();
      throw new IllegalStateException(e);
    } catch (Throwable ex) {
      // any other failure, like one of the value's own parse, is passed on to the caller
      throw ex;
    }
    return this;
  }

  public static final class NoType {

  }
}

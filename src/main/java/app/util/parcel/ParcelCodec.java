/*
 * Writes single values, including nested Object arrays, into an Android Parcel and reads them
 * back. writeValue emits a 32-bit header holding a type code in the top byte and a length or small
 * payload in the low 24 bits, followed by any data. readValue decodes the header and dispatches on
 * the type code. Both methods treat a length of 0xF00000 or more the same way: that marker goes in
 * the header and the real length follows in the next int. The parcel holds no field names, so
 * values must be read in the order they were written.
 */
package app.util.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.BuildFlags;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Writes values to and reads values from Android Parcels, each as a header word holding the
 * type and length followed by the data.
 */
public class ParcelCodec
{
    /**
     * Write a value to the parcel.
     */
    public static void writeValue(Parcel source, Object value)
    {
        // Null and every unsupported type get type code 0 with no data, so both read back as null.
        if (value == null) {
            source.writeInt(encodeHeader((byte) 0, 0));
        } else if (value instanceof Object[]) {
            Object[] array = (Object[]) value;
            // 0xF00000 is 15728640. A length at or above it cannot share the header with the
            // marker, so the marker goes in the header and the true length in the next int.
            if (array.length >= 0xF00000) {
                if (BuildFlags.DEBUG) {
                    /*
                     * The length does not fit in the header; it follows as a separate int.
                     */
                }
                source.writeInt(encodeHeader((byte) 1, 0xF00000));
                source.writeInt(array.length);
            } else {
                source.writeInt(encodeHeader((byte) 1, array.length));
            }
            // The array's runtime class name, such as [Ljava.lang.String; for a String[], lets
            // readValue rebuild an array with the same element type.
            source.writeString(value.getClass().getName());
            for (int i = 0; i < array.length; i++) {
                // Each element gets its own header, so elements of different types and nested
                // arrays are both handled.
                writeValue(source, array[i]);
            }
        } else if (value instanceof String) {
            // The header length counts UTF-8 bytes, not characters. For example, "é" is one char
            // but two bytes, so its header length is 2.
            byte[] bytes;
            try {
                bytes = ((String) value).getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                bytes = ((String) value).getBytes();
            }
            if (bytes.length >= 0xF00000) {
                if (BuildFlags.DEBUG) {
                    /*
                     * The length does not fit in the header; it follows as a separate int.
                     */
                }
                source.writeInt(encodeHeader((byte) 2, 0xF00000));
                source.writeInt(bytes.length);
            } else {
                source.writeInt(encodeHeader((byte) 2, bytes.length));
            }
            // readValue must request exactly this many bytes back, because Parcel.readByteArray
            // rejects an array whose length differs from the one written.
            source.writeByteArray(bytes);
        } else if (value instanceof Integer) {
            // For fixed-width numbers the header length (4 or 8) is not used when reading;
            // readValue reads the typed value straight after the header.
            source.writeInt(encodeHeader((byte) 3, 4));
            source.writeInt((Integer) value);
        } else if (value instanceof Long) {
            source.writeInt(encodeHeader((byte) 4, 8));
            source.writeLong((Long) value);
        } else if (value instanceof Double) {
            source.writeInt(encodeHeader((byte) 5, 8));
            source.writeDouble((Double) value);
        } else if (value instanceof Float) {
            source.writeInt(encodeHeader((byte) 6, 4));
            source.writeFloat((Float) value);
        } else if (value instanceof Boolean) {
            // Boolean, Byte, Character and Short store their value inside the header and write no
            // data. The 24-bit mask keeps the low bits: Byte -1 becomes 0xFFFFFF and reads back as
            // (byte) 0xFF, which is -1 again.
            source.writeInt(encodeHeader((byte) 7, ((Boolean) value) ? 1 : 0));
        } else if (value instanceof Byte) {
            source.writeInt(encodeHeader((byte) 8, (Byte) value));
        } else if (value instanceof Character) {
            source.writeInt(encodeHeader((byte) 9, (Character) value));
        } else if (value instanceof Short) {
            source.writeInt(encodeHeader((byte) 10, (Short) value));
        } else if (value instanceof Date) {
            // The date is written as a formatted string after the header; readValue does not use
            // the header length for this type.
            DateFormat dateFormat = new SimpleDateFormat("yyyyMMddd");
            source.writeInt(encodeHeader((byte) 11, 8));
            source.writeString(dateFormat.format((Date) value));
        } else if (value instanceof Parcelable) {
            // The class name is written first so the reader can get a class loader for
            // readParcelable.
            source.writeInt(encodeHeader((byte) 12, 0));
            source.writeString(value.getClass().getName());
            source.writeParcelable((Parcelable) value, 0);
        } else if (value instanceof Serializable) {
            // This check must come last, because String, the boxed numbers, Date and Object arrays
            // are all Serializable too. A primitive array such as int[] is not an Object[], so it
            // ends up here.
            source.writeInt(encodeHeader((byte) 13, 0));
            source.writeSerializable((Serializable) value);
        } else {
            source.writeInt(encodeHeader((byte) 0, 0));
        }
    }

    /**
     * Read the next value from the parcel.
     */
    public static Object readValue(Parcel source)
    {
        // The type code comes from header >> 24 and the length from the low 24 bits. Codes 0 to 13
        // leave the sign bit clear, so the signed shift returns the code unchanged.
        int header = source.readInt();
        int length = header & 0xFFFFFF;
        // This check runs for every type code, but only arrays and strings write the marker. The
        // in-header values of Byte, Character and Short never mask to 0xF00000.
        if (length == 0xF00000) {
            /*
             * This marker length means that the actual length follows as a separate int.
             */
            length = source.readInt();
        }
        Class clazz = null;
        switch (header >> 24) {
            case 1 /*Object[]*/:
                {
                    String arrayClassName = source.readString();
                    try {
                        clazz = Class.forName(arrayClassName);
                    } catch (ClassNotFoundException e) {
                        if (BuildFlags.DEBUG) {
                            e.getMessage();
                        }
                    }
                    // Array.newInstance builds an array of the recorded element type, so a
                    // String[] comes back as a String[], not an Object[].
                    Object[] objects = (Object[]) Array.newInstance(clazz.getComponentType(), length);
                    for (int i = 0; i < objects.length; i++) {
                        objects[i] = readValue(source);
                    }
                    return objects;
                }
            case 2 /*String*/:
                {
                    // The array is sized from the header, so it matches the length writeByteArray
                    // stored.
                    byte[] bytes = new byte[length];
                    source.readByteArray(bytes);
                    try {
                        return new String(bytes, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        return new String(bytes);
                    }
                }
            case 3 /*Integer*/:
                return source.readInt();
            case 4 /*Long*/:
                return source.readLong();
            case 5 /*Double*/:
                return source.readDouble();
            case 6 /*Float*/:
                return source.readFloat();
            case 7 /*Boolean*/:
                // Only a stored 1 reads as true; any other in-header value reads as false.
                return length == 1;
            case 8 /*Byte*/:
                return (byte) (length & 0xFF);
            case 9 /*Character*/:
                return (char) (length & 0xFFFF);
            case 10 /*Short*/:
                return (short) (length & 0xFFFF);
            case 11 /*Date*/:
                DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
                try {
                    return dateFormat.parse(source.readString());
                } catch (ParseException e) {
                    return null;
                }
            case 12 /*Parcelable*/:
                String className = source.readString();
                if (BuildFlags.DEBUG) {
                    /*
                     * Debug hook; nothing is done here.
                     */
                }
                try {
                    clazz = Class.forName(className);
                } catch (ClassNotFoundException e) {
                    if (BuildFlags.DEBUG) {
                        e.getMessage();
                    }
                }
                // The named class supplies the class loader that readParcelable uses.
                return source.readParcelable(clazz.getClassLoader());
            case 13 /*Serializable*/:
                Object result = source.readSerializable();
                return result;
            // Type 0, and any code not listed, returns null without reading data.
            case 0:
                break;
        }
        return null;
    }

    /**
     * Encode a single header word containing the type (high byte) and length (low 24 bits) of the data.
     */
    static private int encodeHeader(byte typeOf, int length)
    {
        // For example, typeOf 2 with length 5 gives 0x02000005. The length is masked to 24 bits,
        // which is why longer lengths use the 0xF00000 marker.
        return ((typeOf << 24) | (length & 0xFFFFFF));
    }
}

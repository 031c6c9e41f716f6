package app.json.stream;

import android.content.Context;
import android.util.Log;

import app.util.DebugConfig;
import app.util.cache.CachingStringBuilder;
import app.util.json.spi.JsonSink;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class JsonStreamReader
{

    private InputStream input;
    private SimpleDateFormat dateFormat;
    private Context context;
    private long startTimeMillis;
    private long bytesRead;


    public JsonStreamReader(Context ctx, InputStream input, JsonSink sink)
    {
        this.dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
        this.startTimeMillis = -1L;
        this.bytesRead = 0;

        this.input = input;
        this.context = ctx;

        pushbackCount = JsonStreamReader.PUSHBACK_SIZE;
        pushbackBuffer = new byte[JsonStreamReader.PUSHBACK_SIZE];

        readBuffer = new byte[JsonStreamReader.READBUFF_SIZE];
        readPos = -1;
        readLen = -1;

        if (DebugConfig.enabled)
        {
            debugLog = new StringBuilder(JsonStreamReader.DEBUGBUFF_SIZE);
            startTimeMillis = System.currentTimeMillis();
        }
    }

    public JsonStreamReader(Context ctx, InputStream input)
    {
        this(ctx, input, null);
    }

    private int pushbackCount;
    private static final int PUSHBACK_SIZE = 1024;
    private byte[] pushbackBuffer;

    private void pushBack(byte by)
        throws JsonException
    {
        if (pushbackCount <= 0)
        {
            if (DebugConfig.enabled) Log.e("JSONStreamReader", "No more space in pushback buffer.");

            throw new JsonException("No more space in pushback buffer.");
        }

        this.pushbackCount--;
        this.pushbackBuffer[this.pushbackCount] = by;
    }

    private boolean peekQuote()
        throws JsonException
    {
        Byte nextByte = readNonWhitespace();
        if (nextByte != null)
        {
            this.pushBack(nextByte);
            return (nextByte == '\"');
        }

        return false;
    }

    private byte[] readBuffer;
    private int readPos;
    private int readLen;
    private static final int READBUFF_SIZE = 16384;

    private StringBuilder debugLog;
    private static final int DEBUGBUFF_SIZE = 8192;

    private Byte readByte()
        throws JsonException
    {
        Byte byteVal = null;

        try
        {
            if (this.pushbackCount < JsonStreamReader.PUSHBACK_SIZE)
            {
                byteVal = this.pushbackBuffer[this.pushbackCount];
                this.pushbackCount++;
            }
            else
            {
                if (this.readPos >= this.readLen)
                {
                    this.readLen = this.input.read(this.readBuffer);

                    if (this.readLen == -1)
                    {
                        return null;
                    }

                    this.readPos = 0;

                    if (DebugConfig.enabled) this.bytesRead += this.readLen;
                }

                byteVal = this.readBuffer[this.readPos++];

                if (DebugConfig.enabled)
                {
                    this.debugLog.append((char) byteVal.byteValue());
                    if (this.debugLog.length() >= 4096)
                    {
                        this.debugLog.delete(0, this.debugLog.length());
                    }
                }
            }

            return byteVal;
        }
        catch (Exception exception)
        {
            if (DebugConfig.enabled) Log.e("JSONStreamReader", "Error while reading byte from stream", exception);

            throw new JsonException("Error while reading byte from stream", exception);
        }
    }

    public Byte readNonWhitespace()
        throws JsonException
    {
        Byte skipByte;

        do
        {
            skipByte = this.readByte();
        }
        while (skipByte != null && skipByte <= 32);

        return skipByte;
    }

    private void pushBackBytes(byte[] bys)
        throws JsonException
    {
        try
        {
            if (this.pushbackCount - bys.length < 0)
            {
                if (DebugConfig.enabled) Log.e("JSONStreamReader", "No more space in pushback buffer.");

                throw new JsonException("No more space in pushback buffer.");
            }

            int pushBackBufferEndPos = this.pushbackCount - bys.length;
            System.arraycopy(bys, 0, this.pushbackBuffer, pushBackBufferEndPos, bys.length);

            this.pushbackCount -= bys.length;
        }
        catch (Exception exception)
        {
            if (DebugConfig.enabled) Log.e("JSONStreamReader", "Error while pushing back bytes to stream", exception);

            throw new JsonException("Error while pushing back bytes to stream", exception);
        }
    }

    public static File fileFromUri(String uri)
    {
        // Strip the 13 character string cache prefix
        return (uri != null ? new File(uri.substring(13)) : null);
    }

    public String readNamedKey(String keyName)
        throws JsonException
    {
        String key = this.readString();

        // : colon
        Byte colon = this.readNonWhitespace();

        if (colon == null || colon != 58)
        {
            if (DebugConfig.enabled) Log.e("JSONStreamReader", "Expected ':' character, but found: '" + colon + "'");

            throw new JsonException("Expected ':' character, but found: '" + colon + "'");
        }

        if (keyName.startsWith("*"))
        {
            if (keyName.length() <= 1)
            {
                if (DebugConfig.enabled) Log.e("JSONStreamReader", "Invalid expected key: A marking character must follow wildcard.");

                throw new JsonException("Invalid expected key: A marking character must follow wildcard.");
            }

            char marker = keyName.charAt(1);

            if (key.indexOf(marker) == -1)
            {
                return null;
            }

            if (!keyName.substring(2).equals(key.substring(key.indexOf(marker) + 1)))
            {
                if (DebugConfig.enabled) Log.e("JSONStreamReader", "Expected key '" + keyName.substring(2) + "', but found key: '" + key.substring(key.indexOf(marker) + 1) + "'");

                throw new JsonException("Expected key '" + keyName.substring(2) + "', but found key: '" + key.substring(key.indexOf(marker) + 1) + "'");
            }
        }
        else if (!keyName.equals(key))
        {
            if (DebugConfig.enabled) Log.e("JSONStreamReader", "Expected key '" + keyName + "', but found key: '" + key + "'");

            throw new JsonException("Expected key '" + keyName + "', but found key: '" + key + "'");
        }

        return key;
    }

    public Boolean isArrayEnd()
        throws JsonException
    {
        Byte lookAhead = this.readNonWhitespace();

        if (lookAhead != null)
        {
            this.pushBack(lookAhead);
        }
        else
        {
            if (DebugConfig.enabled) Log.e("JSONStreamReader", "Error while looking for JSON array end tag. No data available");
            throw new JsonException("Error while looking for JSON array end tag. No data available");
        }

        return lookAhead == 93;
    }

    public Boolean isObjectEnd()
        throws JsonException
    {
        Byte lookAhead = this.readNonWhitespace();

        if (lookAhead != null)
        {
            this.pushBack(lookAhead);
        }
        else
        {
            if (DebugConfig.enabled) Log.e("JSONStreamReader", "Error while looking for JSON array end tag. No data available");

            throw new JsonException("Error while looking for JSON array end tag. No data available");
        }

        return lookAhead == 125;
    }

    public Boolean isNull()
        throws JsonException
    {
        Byte cur = this.readNonWhitespace();

        if (cur == null)
        {
            if (DebugConfig.enabled) Log.e("JSONStreamReader", "Reached end of stream source. Expecting 'n'.");

            throw new JsonException("Reached end of stream source. Expecting 'n'.");
        }

        if (cur != 110)
        {
            this.pushBack(cur);
            return false;
        }

        cur = this.readByte();

        if (cur == null)
        {
            if (DebugConfig.enabled) Log.e("JSONStreamReader", "Reached end of stream source. Expecting 'u'.");

            throw new JsonException("Reached end of stream source. Expecting 'u'.");
        }

        if (cur != 117)
        {
            this.pushBackBytes(new byte[] { 'n', cur });
            return false;
        }

        cur = this.readByte();

        if (cur == null)
        {
            if (DebugConfig.enabled) Log.e("JSONStreamReader", "Reached end of stream source. Expecting 'l'.");

            throw new JsonException("Reached end of stream source. Expecting 'l'.");
        }

        if (cur != 108)
        {
            this.pushBackBytes(new byte[] { 'n', 'u', cur });
            return false;
        }

        cur = this.readByte();

        if (cur == null)
        {
            if (DebugConfig.enabled) Log.e("JSONStreamReader", "Reached end of stream source. Expecting 'l'.");

            throw new JsonException("Reached end of stream source. Expecting 'l'.");
        }

        if (cur != 108)
        {
            this.pushBackBytes(new byte[] { 'n', 'u', 'l', cur });
            return false;
        }

        this.pushBackBytes("null".getBytes());
        return true;
    }

    public void readArrayStart()
        throws JsonException
    {
        Byte arrStart = this.readNonWhitespace();

        if (arrStart == null || arrStart != 91)
        {
            if (DebugConfig.enabled) Log.e("JSONStreamReader", "Error while reading JSON array value. Expecting [");
            throw new JsonException("Error while reading JSON array value. Expecting [");
        }
    }

    public void readArrayEnd()
        throws JsonException
    {
        Byte arrStart = this.readNonWhitespace();

        if (arrStart == null || arrStart != 93)
        {
            if (DebugConfig.enabled) Log.e("JSONStreamReader", "Error while reading JSON array value. Expecting ]");
            throw new JsonException("Error while reading JSON array value. Expecting ]");
        }

        // Possible values are ',', ']', or '}'.

        arrStart = readNonWhitespace();

        if (arrStart == null)
        {
            return;
        }

        if (arrStart != 44 && arrStart != 93 && arrStart != 125)
        {
            if (DebugConfig.enabled) Log.e("JSONStreamReader", "Error while reading JSON string value. Expecting ',', ']', or '}'");

            throw new JsonException("Error while reading JSON string value. Expecting ',', ']', or '}'");
        }

        if (arrStart == 93 || arrStart == 125)
        {
            this.pushBack(arrStart.byteValue());
        }
    }

    public String readBooleanLiteral()
        throws JsonException
    {
        Byte bite = readNonWhitespace();
        if (bite == null)
        {
            if (DebugConfig.enabled) Log.e("JSONStreamReader", "Reached end of stream source. Expecting 't' or 'f'.");

            throw new JsonException("Reached end of stream source. Expecting 't' or 'f'.");
        }

        if (bite == 't' || bite == 'f')
        {
            if (bite == 't')
            {
                bite = readByte();
                if (bite == null)
                {
                    if (DebugConfig.enabled) Log.e("JSONStreamReader", "Reached end of stream source. Expecting 'r'.");

                    throw new JsonException("Reached end of stream source. Expecting 'r'.");
                }

                if (bite != 'r')
                {
                    if (DebugConfig.enabled) Log.e("JSONStreamReader", "Reached end of stream source. Expecting 'r', but recevied: " + (char) bite.byteValue());

                    throw new JsonException("Reached end of stream source. Expecting 'r', but recevied: " + (char) bite.byteValue());
                }

                bite = readByte();
                if (bite == null)
                {
                    if (DebugConfig.enabled) Log.e("JSONStreamReader", "Reached end of stream source. Expecting 'u'.");

                    throw new JsonException("Reached end of stream source. Expecting 'u'.");
                }

                if (bite != 'u')
                {
                    if (DebugConfig.enabled) Log.e("JSONStreamReader", "Reached end of stream source. Expecting 'u', but recevied: " + (char) bite.byteValue());

                    throw new JsonException("Reached end of stream source. Expecting 'u', but recevied: " + (char) bite.byteValue());
                }

                bite = readByte();
                if (bite == null)
                {
                    if (DebugConfig.enabled) Log.e("JSONStreamReader", "Reached end of stream source. Expecting 'e'.");

                    throw new JsonException("Reached end of stream source. Expecting 'e'.");
                }

                if (bite != 'e')
                {
                    if (DebugConfig.enabled) Log.e("JSONStreamReader", "Reached end of stream source. Expecting 'e', but recevied: " + (char) bite.byteValue());

                    throw new JsonException("Reached end of stream source. Expecting 'e', but recevied: " + (char) bite.byteValue());
                }

                return "true";
            }
            else
            {
                bite = readByte();
                if (bite == null)
                {
                    if (DebugConfig.enabled) Log.e("JSONStreamReader", "Reached end of stream source. Expecting 'a'.");

                    throw new JsonException("Reached end of stream source. Expecting 'a'.");
                }

                if (bite != 'a')
                {
                    if (DebugConfig.enabled) Log.e("JSONStreamReader", "Reached end of stream source. Expecting 'a', but recevied: " + (char) bite.byteValue());

                    throw new JsonException("Reached end of stream source. Expecting 'a', but recevied: " + (char) bite.byteValue());
                }

                bite = readByte();
                if (bite == null)
                {
                    if (DebugConfig.enabled) Log.e("JSONStreamReader", "Reached end of stream source. Expecting 'l'.");

                    throw new JsonException("Reached end of stream source. Expecting 'l'.");
                }

                if (bite != 'l')
                {
                    if (DebugConfig.enabled) Log.e("JSONStreamReader", "Reached end of stream source. Expecting 'l', but recevied: " + (char) bite.byteValue());

                    throw new JsonException("Reached end of stream source. Expecting 'l', but recevied: " + (char) bite.byteValue());
                }

                bite = readByte();
                if (bite == null)
                {
                    if (DebugConfig.enabled) Log.e("JSONStreamReader", "Reached end of stream source. Expecting 's'.");

                    throw new JsonException("Reached end of stream source. Expecting 's'.");
                }

                if (bite != 's')
                {
                    if (DebugConfig.enabled) Log.e("JSONStreamReader", "Reached end of stream source. Expecting 's', but recevied: " + (char) bite.byteValue());

                    throw new JsonException("Reached end of stream source. Expecting 's', but recevied: " + (char) bite.byteValue());
                }

                bite = readByte();
                if (bite == null)
                {
                    if (DebugConfig.enabled) Log.e("JSONStreamReader", "Reached end of stream source. Expecting 'e'.");

                    throw new JsonException("Reached end of stream source. Expecting 'e'.");
                }

                if (bite != 'e')
                {
                    if (DebugConfig.enabled) Log.e("JSONStreamReader", "Reached end of stream source. Expecting 'e', but recevied: " + (char) bite.byteValue());

                    throw new JsonException("Reached end of stream source. Expecting 'e', but recevied: " + (char) bite.byteValue());
                }

                return "false";
            }
        }
        else
        {
            if (DebugConfig.enabled) Log.e("JSONStreamReader", "Reached end of stream source. Expecting 't' or 'f'.");

            throw new JsonException("Reached end of stream source. Expecting 't' or 'f'.");
        }
    }

    public String readKey()
        throws JsonException
    {
        String fieldName = this.readString();

        // : colon
        Byte colon = this.readNonWhitespace();

        if (colon == null || colon != 58)
        {
            if (DebugConfig.enabled) Log.e("JSONStreamReader", "Expected ':' character, but found: '" + colon + "'");

            throw new JsonException("Expected ':' character, but found: '" + colon + "'");
        }

        return fieldName;
    }

    public String readNullLiteral()
        throws JsonException
    {
        Byte bite = readNonWhitespace();
        if (bite == null)
        {
            if (DebugConfig.enabled) Log.e("JSONStreamReader", "Reached end of stream source. Expecting 'n'.");

            throw new JsonException("Reached end of stream source. Expecting 'n'.");
        }

        if (bite == 'n')
        {
            bite = readByte();

            if (bite == null)
            {
                if (DebugConfig.enabled) Log.e("JSONStreamReader", "Reached end of stream source. Expecting 'u'.");

                throw new JsonException("Reached end of stream source. Expecting 'u'.");
            }

            if (bite != 'u')
            {
                if (DebugConfig.enabled) Log.e("JSONStreamReader", "Reached end of stream source. Expecting 'u', but recevied: " + (char) bite.byteValue());

                throw new JsonException("Reached end of stream source. Expecting 'u', but recevied: " + (char) bite.byteValue());
            }

            bite = readByte();

            if (bite == null)
            {
                if (DebugConfig.enabled) Log.e("JSONStreamReader", "Reached end of stream source. Expecting 'l'.");

                throw new JsonException("Reached end of stream source. Expecting 'l'.");
            }

            if (bite != 'l')
            {
                if (DebugConfig.enabled) Log.e("JSONStreamReader", "Reached end of stream source. Expecting 'l', but recevied: " + (char) bite.byteValue());

                throw new JsonException("Reached end of stream source. Expecting 'l', but recevied: " + (char) bite.byteValue());
            }

            bite = readByte();

            if (bite == null)
            {
                if (DebugConfig.enabled) Log.e("JSONStreamReader", "Reached end of stream source. Expecting 'l'.");

                throw new JsonException("Reached end of stream source. Expecting 'l'.");
            }

            if (bite != 'l')
            {
                if (DebugConfig.enabled) Log.e("JSONStreamReader", "Reached end of stream source. Expecting 'l', but recevied: " + (char) bite.byteValue());

                throw new JsonException("Reached end of stream source. Expecting 'l', but recevied: " + (char) bite.byteValue());
            }

            return "null";
        }
        else
        {
            if (DebugConfig.enabled) Log.e("JSONStreamReader", "Reached end of stream source. Expecting 'n'.");

            throw new JsonException("Reached end of stream source. Expecting 'n'.");
        }
    }

    public String readNullValue()
        throws JsonException
    {
        String nullValue = this.readNullLiteral();

        // Next read ',' ']' or '}'

        Byte nextChar = this.readNonWhitespace();
        if (nextChar != null && (nextChar == 44 || nextChar == 125 || nextChar == 93))
        {
            if (nextChar == 125 || nextChar == 93)
            {
                pushBack(nextChar);
            }
            return nullValue;
        }

        if (DebugConfig.enabled) Log.e("JSONStreamReader", "Expected ',', ']' or '}' character, but found: '" + nextChar + "'");
        throw new JsonException("Expected ',', ']' or '}' character, but found: '" + nextChar + "'");
    }

    public String readNumber()
        throws JsonException
    {
        StringBuilder numberVal = new StringBuilder();

        int state = 0;

        Byte bByte = this.readNonWhitespace();
        if (bByte != null && (bByte == 45 || bByte == 48 || (bByte >= 48 && bByte <= 57)))
        {
            if (bByte == 48) // This is zero
            {
                state = 1;
            }
            else if (bByte == 45)
            {
                state = 2;
            }
            else
            {
                state = 3;
            }
        }
        else
        {
            if (DebugConfig.enabled) Log.e("JSONStreamReader", "Error while reading JSON string number. Expecting  '0' or '-', found: " + bByte);

            throw new JsonException("Error while reading JSON string number. Expecting  '0' or '-', found: " + bByte);
        }

        numberVal.append((char) bByte.byteValue());

        while (true)
        {
            bByte = this.readByte();

            if (bByte == null)
            {
                if (DebugConfig.enabled) Log.e("JSONStreamReader", "Error while reading JSON number value.");

                throw new JsonException("Error while reading JSON number value.");
            }

            if (bByte == ',' || bByte == ')' || bByte == ']'
                    || bByte == 44
                    || bByte == '\t'
                    || bByte == '\r'
                    || bByte == '\n'
                    || bByte == ' '
                    || bByte == '}'
                    || bByte == ']')
            {
                break;
            }

            switch (state)
            {
                case 1:
                    if (bByte == 46)
                    {
                        state = 4;
                    }
                    else if (bByte == 101 || bByte == 69)
                    {
                        state = 5;
                    }
                    else if (bByte != 44 && bByte != 93 && bByte != 125)
                    {
                        state = -1; // Error
                    }
                    else
                    {
                        pushBack(bByte);

                        return numberVal.toString();
                    }
                    break;
                case 2:
                    if (bByte >= 48 && bByte <= 57)
                    {
                        state = (bByte == 48) ? 1 : 3;
                    }
                    else
                    {
                        state = -1; // Error
                    }
                    break;
                case 3:
                    if (bByte >= 48 && bByte <= 57)
                    {
                        state = 3;
                    }
                    else if (bByte == 46)
                    {
                        state = 4;
                    }
                    else if (bByte == 101 || bByte == 69)
                    {
                        state = 5;
                    }
                    else if (bByte != 44 && bByte != 93 && bByte != 125)
                    {
                        state = -1; // Error
                    }
                    else
                    {
                        pushBack(bByte);

                        return numberVal.toString();
                    }
                    break;
                case 4:
                    if (bByte >= 48 && bByte <= 57)
                    {
                        state = 4;
                    }
                    else if (bByte == 101 || bByte == 69)
                    {
                        state = 5;
                    }
                    else if (bByte != 44 && bByte != 93 && bByte != 125)
                    {
                        state = -1; // Error
                    }
                    else
                    {
                        pushBack(bByte);

                        return numberVal.toString();
                    }
                    break;
                case 5:
                    if (bByte >= 48 && bByte <= 57)
                    {
                        state = 7;
                    }
                    else if (bByte == 45 || bByte == 43)
                    {
                        state = 6;
                    }
                    else
                    {
                        state = -1; // Error
                    }
                    break;
                case 6:
                    if (bByte >= 48 && bByte <= 57)
                    {
                        state = 7;
                    }
                    else
                    {
                        state = -1; // Error
                    }
                    break;
                case 7:
                    if (bByte >= 48 && bByte <= 57)
                    {
                        state = 7;
                    }
                    else if (bByte != 44 && bByte != 93 && bByte != 125)
                    {
                        state = -1; // Error
                    }
                    else
                    {
                        pushBack(bByte);

                        return numberVal.toString();
                    }
                    break;
                case -1:
                    if (DebugConfig.enabled) Log.e("JSONStreamReader", "Error while reading JSON number value.");

                    throw new JsonException("Error while reading JSON number value.");
            }

            numberVal.append((char) bByte.byteValue());
        }

        if ((state == 1) || (state == 3) || (state == 4) || (state == 7))
        {
            if (bByte == '}' || bByte == ']' || bByte == ',')
            {
                pushBack(bByte);
            }

            return numberVal.toString();
        }

        if (DebugConfig.enabled) Log.e("JSONStreamReader", "Error while reading JSON number value.");
        throw new JsonException("Error while reading JSON number value.");
    }

    public String readNumberField()
        throws JsonException
    {
        String numberVal = this.readNumber();

        // Next read ',' ']' or '}'

        Byte nextChar = this.readNonWhitespace();
        if (nextChar != null && (nextChar == 44 || nextChar == 125 || nextChar == 93))
        {
            if (nextChar == 125 || nextChar == 93)
            {
                pushBack(nextChar);
            }

            return numberVal;
        }

        if (DebugConfig.enabled) Log.e("JSONStreamReader", "Expected ',', ']' or '}' character, but found: '" + nextChar + "'");
        throw new JsonException("Expected ',', ']' or '}' character, but found: '" + nextChar + "'");
    }

    public void readObjectStart()
        throws JsonException
    {
        Byte objStart = this.readNonWhitespace();

        if (objStart == null || objStart != '{')
        {
            if (DebugConfig.enabled) Log.e("JSONStreamReader", "Error while reading JSON string value. Expecting {");

            throw new JsonException("Error while reading JSON string value. Expecting {");
        }
    }

    public void readObjectEnd()
        throws JsonException
    {
        Byte objEnd = this.readNonWhitespace();

        if (objEnd == null || objEnd != '}')
        {
            if (DebugConfig.enabled) Log.e("JSONStreamReader", "Error while reading JSON object value. Expecting }");

            throw new JsonException("Error while reading JSON object value. Expecting }");
        }

        // Possible values are ',', ']', or '}'.

        objEnd = readNonWhitespace();

        if (objEnd == null)
        {
            return;
        }

        if (objEnd != 44 && objEnd != 93 && objEnd != 125)
        {
            if (DebugConfig.enabled) Log.e("JSONStreamReader", "Error while reading JSON object value. Expecting ',', ']', or '}'");

            throw new JsonException("Error while reading JSON object value. Expecting ',', ']', or '}'");
        }

        if (objEnd == 93 || objEnd == 125)
        {
            this.pushBack(objEnd.byteValue());
        }
    }

    public void skipObject()
        throws JsonException
    {
        int openBraceCnt = 1;
        Byte lastByte = null;

        while (openBraceCnt > 0)
        {
            lastByte = this.readNonWhitespace();
            if (lastByte == null)
            {
                return;
            }

            switch (lastByte)
            {
                case '{':
                    openBraceCnt++;
                    break;
                case '}':
                    openBraceCnt--;
                    break;
                case '"':
                    boolean closed = false;
                    while (!closed)
                    {
                        lastByte = this.readNonWhitespace();
                        if (lastByte == null)
                        {
                            return;
                        }
                        switch (lastByte)
                        {
                            case '"':
                                closed = true;
                                break;
                            case '\\':
                                this.readNonWhitespace(); // Skip the next char
                                break;
                        }
                    }
                    break;
            }
        }

        if (lastByte != '}')
        {
            if (DebugConfig.enabled) Log.e("JSONStreamReader", "Error while reading JSON string value. Expecting }");

            throw new JsonException("Error while reading JSON string value. Expecting }");
        }

        // Possible values are ',', '}', or ']'.

        lastByte = readNonWhitespace();

        if (lastByte == null)
        {
            return;
        }

        if (lastByte != 44 && lastByte != 93 && lastByte != 125)
        {
            if (DebugConfig.enabled) Log.e("JSONStreamReader", "Error while reading JSON string value. Expecting ',', ']', or '}'");

            throw new JsonException("Error while reading JSON string value. Expecting ',', ']', or '}'");
        }

        if (lastByte == 93 || lastByte == 125)
        {
            this.pushBack(lastByte.byteValue());
        }
    }

    public String readString()
        throws JsonException
    {
        Byte headerDQuote = this.readNonWhitespace();

        if (headerDQuote != null && headerDQuote == '"')
        {
            int state;
            Byte bite;
            CachingStringBuilder stringVal = new CachingStringBuilder(this.context, 2048);

            // Move to stringVal reader state
            state = 1;

            while (true)
            {
                if (state == 3)
                {
                    return stringVal.toString();
                }

                bite = this.readByte();

                // Reaching the end of the stream inside a string is an error
                if (bite == null)
                {
                    if (DebugConfig.enabled) Log.e("JSONStreamReader", "Error while reading JSON string value.");

                    throw new JsonException("Error while reading JSON string value.");
                }

                switch (state)
                {
                    case 1:
                        if (bite == '\\')
                        {
                            state = 2;
                            break;
                        }
                        else if (bite == '\"')
                        {
                            state = 3;
                            break;
                        }
                        else
                        {
                            if (bite < 0) // means we have a multibyte char
                            {
                                int bVal = bite + 256;
                                byte[] buff;

                                if (bVal >= 240)
                                {
                                    buff = new byte[4];
                                }
                                else if (bVal >= 224)
                                {
                                    buff = new byte[3];
                                }
                                else
                                {
                                    buff = new byte[2];
                                }

                                buff[0] = bite;

                                for (int i = 1; i < buff.length; i++)
                                {
                                    bite = this.readByte();
                                    if (bite == null)
                                    {
                                        if (DebugConfig.enabled) Log.e("JSONStreamReader", "Error while reading JSON string value.");

                                        throw new JsonException("Error while reading JSON string value.");
                                    }
                                    buff[i] = bite;
                                }

                                try
                                {
                                    stringVal.append(new String(buff, "UTF-8"));
                                }
                                catch (UnsupportedEncodingException ignored)
                                {
                                }
                                break;
                            }
                            else
                            {
                                stringVal.append((char) bite.byteValue());
                                break;
                            }
                        }
                    case 2:
                        if (bite == '\\')
                        {
                            stringVal.append("\\");
                        }
                        else if (bite == '\"')
                        {
                            stringVal.append("\"");
                        }
                        else if (bite == '/')
                        {
                            stringVal.append("/");
                        }
                        else if (bite == 'b')
                        {
                            stringVal.append("\b");
                        }
                        else if (bite == 'f')
                        {
                            stringVal.append("\f");
                        }
                        else if (bite == 'n')
                        {
                            stringVal.append("\n");
                        }
                        else if (bite == 'r')
                        {
                            stringVal.append("\r");
                        }
                        else if (bite == 't')
                        {
                            stringVal.append("\t");
                        }
                        else if (bite == 'u')
                        {
                            // Read four hexadecimal bytes
                            int cnt = 0;
                            StringBuilder hex = new StringBuilder(4);
                            while (cnt < 4)
                            {
                                bite = this.readByte();
                                if (bite == null)
                                {
                                    if (DebugConfig.enabled) Log.e("JSONStreamReader", "Error while reading hex value within string constant.");

                                    throw new JsonException("Error while reading hex value within string constant.");
                                }
                                else
                                {
                                    hex.append((char) bite.byteValue());
                                }
                                cnt++;
                            }
                            try
                            {
                                stringVal.append((char) Integer.parseInt(hex.toString(), 16));
                            }
                            catch (NumberFormatException exception)
                            {
                                throw new JsonException("Error while reading hex value within string constant.", exception);
                            }
                        }
                        else
                        {
                            // Unknown escape sequence
                            if (DebugConfig.enabled) Log.e("JSONStreamReader", "Unsupported escape sequence within string constant.");

                            throw new JsonException("Unsupported escape sequence within string constant.");
                        }

                        // Return to string reading state
                        state = 1;
                }
            }
        }

        if (DebugConfig.enabled) Log.e("JSONStreamReader", "Error while reading JSON string value. Expecting '\"' character but found: " + headerDQuote);

        throw new JsonException("Error while reading JSON string value. Expecting '\"' character but found: " + headerDQuote);
    }

    public String readStringField()
        throws JsonException
    {
        String stringVal = this.readString();

        // Next read ',' ']' or '}'

        Byte nextChar = this.readNonWhitespace();
        if (nextChar != null && (nextChar == 44 || nextChar == 125 || nextChar == 93))
        {
            if (nextChar == 125 || nextChar == 93)
            {
                pushBack(nextChar);
            }

            return stringVal;
        }

        if (DebugConfig.enabled) Log.e("JSONStreamReader", "Expected ',', ']' or '}' character, but found: '" + nextChar + "'");
        throw new JsonException("Expected ',', ']' or '}' character, but found: '" + nextChar + "'");
    }

    public String readExpectedValue(String expectedValue)
        throws JsonException
    {
        String strVal = this.readStringField();

        if (!strVal.equals(expectedValue))
        {
            if (DebugConfig.enabled) Log.e("JSONStreamReader", "Unexpected JSON key value read.");

            throw new JsonException("Unexpected JSON key value read.");
        }

        return strVal;
    }

    private static String escapeKey(String key)
    {
        return key.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    public Boolean matchesKey(String expectedKey)
        throws JsonException
    {
        if (expectedKey == null)
        {
            if (DebugConfig.enabled) Log.e("JSONStreamReader", "Invalid next expected key specified.");

            throw new JsonException("Invalid next expected key specified.");
        }

        if (!this.peekQuote()) // Can't be a key value
        {
            return false;
        }
        else
        {
            String key = readKey();

            if (key == null)
            {
                if (DebugConfig.enabled) Log.e("JSONStreamReader", "Error while reading next rexpected key: '" + expectedKey + "'");

                throw new JsonException("Error while reading next rexpected key: '" + expectedKey + "'");
            }

            this.pushBackBytes(new String("\"" + escapeKey(key) + "\":").getBytes());

            // Ignore any suffix that follows a '-' in the key

            if (key.indexOf('-') != -1)
            {
                key = key.substring(0, key.indexOf('-'));
            }

            if (expectedKey.startsWith("*"))
            {
                if (expectedKey.length() <= 1)
                {
                    if (DebugConfig.enabled) Log.e("JSONStreamReader", "Invalid expected key: A marking character must follow wildcard.");

                    throw new JsonException("Invalid expected key: A marking character must follow wildcard.");
                }

                char marker = expectedKey.charAt(1);

                if (key.indexOf(marker) == -1)
                {
                    return false;
                }

                key = key.substring(key.indexOf(marker) + 1);

                // Skip over wildcard and marking characters in expected key
                expectedKey = expectedKey.substring(2);
            }

            key.equals(expectedKey);

            return key.equals(expectedKey);
        }
    }

    public String getDebugLog()
    {
        if (this.debugLog != null)
        {
            return this.debugLog.toString();
        }
        else
        {
            return "";
        }
    }

    public static boolean isStringCacheRef(String possibleRef)
    {
        return (possibleRef != null && possibleRef.startsWith("\u0000" + "stringcache_"));
    }

    public Object readValue(Class type) throws JsonException
    {
        Object value;

        if (this.isNull())
        {
            this.readNullLiteral();
            value = null;
        }
        else if (type.equals(String.class))
        {
            value = this.readString();
        }
        else if (type.equals(BigDecimal.class))
        {
            value = new BigDecimal(this.readString());
        }
        else if (type.equals(Long.class))
        {
            value = Long.valueOf(this.readNumber());
        }
        else if (type.equals(Integer.class))
        {
            value = Integer.valueOf(this.readNumber());
        }
        else if (type.equals(Double.class))
        {
            value = Double.valueOf(this.readString());
        }
        else if (type.equals(Float.class))
        {
            value = Float.valueOf(this.readString());
        }
        else if (type.equals(Byte.class))
        {
            value = new Byte((byte)Integer.parseInt(this.readString(), 16));
        }
        else if (type.equals(Calendar.class))
        {
            Calendar cal = Calendar.getInstance();
            try
            {
                String timestamp = this.readString();
                String[] dateAry = timestamp.split(" ");
                this.dateFormat.setTimeZone(TimeZone.getTimeZone("GMT" + dateAry[2]));
                Date date = this.dateFormat.parse(timestamp);
                long milliseconds = date.getTime();
                cal.setTimeInMillis(milliseconds);
                cal.setTimeZone(TimeZone.getTimeZone("GMT" + dateAry[2]));
            }
            catch (ParseException pE)
            {
                if (DebugConfig.enabled) Log.e("JSONStreamReader", "Error while parsing date value. Error: " + pE.getMessage(), pE);

                throw new JsonException("Error while parsing date value. Error: " + pE.getMessage());
            }

            value = cal;
        }
        else if (type.equals(Character.class))
        {
            String charVal = this.readString();
            if (charVal == null)
            {
                if (DebugConfig.enabled) Log.e("JSONStreamReader", "Invalid content received for the char type");

                throw new JsonException("Invalid content received for the char type");
            }

            if (charVal.length() != 1)
            {
                if (DebugConfig.enabled) Log.e("JSONStreamReader", "Invalid content size received for the char type");

                throw new JsonException("Invalid content size received for the char type");
            }

            value = charVal.charAt(0);
        }
        else if (type.equals(Byte.class))
        {
            String byteVal = this.readString();
            if (byteVal == null)
            {
                if (DebugConfig.enabled) Log.e("JSONStreamReader", "Invalid content received for the byte type");

                throw new JsonException("Invalid content received for the byte type");
            }

            if (byteVal.length() != 1)
            {
                if (DebugConfig.enabled) Log.e("JSONStreamReader", "Invalid content size received for the byte type");

                throw new JsonException("Invalid content size received for the byte type");
            }

            value = Byte.parseByte(byteVal.charAt(0) + "");
        }
        else if (type.equals(Boolean.class))
        {
            String boolVal = this.readBooleanLiteral();

            if (boolVal == null)
            {
                if (DebugConfig.enabled) Log.e("JSONStreamReader", "Invalid content received for the bool type");

                throw new JsonException("Invalid content received for the bool type");
            }

            if (!boolVal.equals("false") && !boolVal.equals("true"))
            {
                if (DebugConfig.enabled) Log.e("JSONStreamReader", "Invalid content received for the bool type");

                throw new JsonException("Invalid content received for the bool type");
            }

            value = Boolean.parseBoolean(boolVal);
        }
        else
        {
            if (DebugConfig.enabled) Log.e("JSONStreamReader", "Unsupported type: " + type);

            throw new JsonException("Unsupported type: " + type);
        }

        Byte endToken = this.readNonWhitespace();
        if (endToken != null && (endToken == ',' || endToken == ']' || endToken == '}'))
        {
            if (endToken == '}' || endToken == ']')
            {
                this.pushBack((byte)endToken);
            }
        }
        else
        {
            if (DebugConfig.enabled) Log.e("JSONStreamReader", "Expected ',', ']' or '}' character, but found: '" + endToken + "'");

            throw new JsonException("Expected ',', ']' or '}' character, but found: '" + endToken + "'");
        }

        return value;
    }


    public void close()
        throws JsonException
    {
        if (this.input != null)
        {
            try
            {
                input.close();
                input = null;
            }
            catch (IOException e)
            {
                if (DebugConfig.enabled) Log.e("JSONStreamReader", "Error while closing output stream.", e);

                throw new JsonException("Error while closing output stream.", e);
            }
        }
    }
}

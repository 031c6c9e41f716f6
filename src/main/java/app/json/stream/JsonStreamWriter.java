package app.json.stream;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;
import android.util.Base64OutputStream;
import android.util.Log;

import app.util.DebugConfig;
import app.util.json.spi.JsonOptions;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class JsonStreamWriter {
	private OutputStream outputStream;
	private Context context;
	private OutputStream escapingStream;
	private StringBuilder debugBuffer;
	private boolean debugEnabled = DebugConfig.enabled;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z" , Locale.US);

	private enum WriterState {UNKNOWN, WRITE_KEY, OBJECT_BEGIN, OBJECT_END, ARRAY_BEGIN, ARRAY_END, WRITE_STRING, WRITE_NUMBER, WRITE_BOOL, WRITE_NULL, WRITE_COMMA}
	private WriterState state = WriterState.UNKNOWN;

	private static final byte[] QUOTE = "\"".getBytes();
	private static final byte[] OPEN_BRACE = "{".getBytes();
	private static final byte[] CLOSE_BRACE = "}".getBytes();
	private static final byte[] OPEN_BRACKET = "[".getBytes();
	private static final byte[] CLOSE_BRACKET = "]".getBytes();
	private static final byte[] COMMA = ",".getBytes();
	private static final byte[] COLON_SPACE = ": ".getBytes();
	private static final byte[] NULL_LITERAL = "null".getBytes();

	public JsonStreamWriter(Context context, OutputStream outputStream) {
	    this(context, outputStream, null);
	}
	public JsonStreamWriter(Context context, OutputStream outputStream, JsonOptions options) {
		this.outputStream = outputStream;
		this.context = context;
		this.escapingStream = new EscapingOutputStream(outputStream);
		if (debugEnabled) {
			debugBuffer = new StringBuilder(8192);
		}
	}

	public ArrayList writeArray(ArrayList obj) throws JsonException {
		writeArrayBegin();
		if (obj!=null) {
			for (int idx=0; idx<obj.size(); idx++) {
				Object val = obj.get(idx);
				if (idx!=0) {
					writeComma();
				}
				writeValue(val);
			}
		}
		writeArrayEnd();
		return obj;
	}
	public Object writeValue(Object obj) throws JsonException {
		if (obj==null) {
			writeNull();
		} else if (obj instanceof ArrayList) {
			writeArray((ArrayList)obj);
		} else if (obj instanceof Boolean) {
			writeBool(obj.toString());
		} else if (obj instanceof BigDecimal || obj instanceof  String || obj instanceof Double || obj instanceof Float || obj instanceof Character) {
			writeString(obj.toString());
		} else if (obj instanceof Calendar) {
			String s = dateFormat.format(((Calendar)obj).getTime());
			writeString(s);
		} else if (obj instanceof Byte) {
			String s = Integer.toHexString(((Byte)obj).byteValue());
			if (s.length()>2) {
				s = s.substring(s.length()-2);
			}
			writeString(s);
		} else {
			writeNumber(obj.toString());
		}
		return obj;
	}
	public void writeBytes(byte[] bytes, int offset, int length) throws JsonException {
		try {
			if (debugEnabled) {
				String debugString = new String(bytes);
				debugBuffer.append(debugString);
			}
			outputStream.write(bytes, offset, length);
		} catch (IOException e) {
			throw new JsonException("Error while writing bytes.", e);
		}
	}
	private void writeEscapedBytes(byte[] bytes, int offset, int length) throws JsonException {
		try {
			if (debugEnabled) {
				String debugString = new String(bytes);
				debugBuffer.append(debugString);
			}
			escapingStream.write(bytes, offset, length);
		} catch (IOException e) {
			throw new JsonException("Error while writing bytes.", e);
		}
	}
	public String writeBool(String b) throws JsonException {
		if (b.equals("true") || b.equals("false")) {
			writeBytes(b.getBytes(), 0, b.length());
		} else {
			throw new JsonException("Received an invalid bool value: " + b);
		}
		state = WriterState.WRITE_BOOL;
		return b;
	}
	public void writeNull() throws JsonException {
		writeBytes(NULL_LITERAL, 0, NULL_LITERAL.length);
		state = WriterState.WRITE_NULL;
	}
	public String writeKey(String k) throws JsonException {
		if (state!=WriterState.OBJECT_BEGIN && state!=WriterState.ARRAY_BEGIN) {
			writeComma();
		}
		writeBytes(QUOTE, 0, QUOTE.length);
		writeBytes(k.getBytes(), 0, k.getBytes().length);
		writeBytes(QUOTE, 0, QUOTE.length);
		writeBytes(COLON_SPACE, 0, COLON_SPACE.length);
		state = WriterState.WRITE_KEY;
		return k;
	}
	public void writeComma() throws JsonException {
		writeBytes(COMMA, 0, COMMA.length);
		state = WriterState.WRITE_COMMA;
	}
	public String writeString(String s) throws JsonException {
		writeBytes(QUOTE, 0, QUOTE.length);
		if (s.startsWith("\u0000jsonrpc_fileasb64:") && context!=null) {
			writeFileBase64(s.substring(19));
		} else if (JsonStreamReader.isStringCacheRef(s)) {
			writeFile(JsonStreamReader.fileFromUri(s));
		} else {
			byte[] bytes = s.getBytes();
			writeEscapedBytes(bytes, 0, bytes.length);
		}
		writeBytes(QUOTE, 0, QUOTE.length);
		state = WriterState.WRITE_STRING;
		return s;
	}
	public String writeNumber(String n) throws JsonException {
		writeBytes(n.getBytes(), 0, n.length());
		state = WriterState.WRITE_NUMBER;
		return n;
	}
	public void writeObjectBegin() throws JsonException {
		if (state!=WriterState.OBJECT_BEGIN && state!=WriterState.ARRAY_BEGIN && state!=WriterState.WRITE_KEY && state!=WriterState.UNKNOWN) {
			writeComma();
		}
		writeBytes(OPEN_BRACE, 0, OPEN_BRACE.length);
		state = WriterState.OBJECT_BEGIN;
	}
	public void writeObjectEnd() throws JsonException {
		writeBytes(CLOSE_BRACE, 0, 1);
		state = WriterState.OBJECT_END;
	}
	public void writeArrayBegin() throws JsonException {
		if (state!=WriterState.OBJECT_BEGIN && state!=WriterState.WRITE_KEY && state!=WriterState.ARRAY_BEGIN && state!=WriterState.UNKNOWN && state!=WriterState.WRITE_COMMA) {
			writeComma();
		}
		writeBytes(OPEN_BRACKET, 0, OPEN_BRACKET.length);
		state = WriterState.ARRAY_BEGIN;
	}
	public void writeArrayEnd() throws JsonException {
		writeBytes(CLOSE_BRACKET, 0, CLOSE_BRACKET.length);
		state = WriterState.OBJECT_END;
	}
	public String getDebugOutput() {
		if (debugBuffer!=null) {
			return debugBuffer.toString();
		} else {
			return "";
		}
	}
	public void close() throws JsonException {
		try {
			outputStream.close();
		} catch (IOException e) {
			throw new JsonException("Error while closing output stream.", e);
		}
	}
	private void writeFile(File f) throws JsonException {
		try {
			InputStream inputStream = null;
			try {
				inputStream = new BufferedInputStream(new FileInputStream(f));
				byte[] buffer = new byte[16*1024];
				int bytesRead;
				while ( (bytesRead = inputStream.read(buffer))!=-1) {
					escapingStream.write(buffer, 0, bytesRead);
				}
				if (debugEnabled) {
					debugBuffer.append("[" + f.getPath() + "]");
				}
			} catch(Exception e) {
				if (debugEnabled) {
					Log.e("JSONStreamWriter", "Error while streaming file", e);
				}
				throw new JsonException("Error while streaming file", e);
			} finally {
				try {
					if (inputStream!=null) {
						inputStream.close();
					}
				} catch (IOException e) {}
			}
		} catch (Throwable rte) {
			throw sneakyThrow(rte);
		}
	}
	private void writeFileBase64(String uri) throws JsonException {
		try {
			InputStream inputStream = null;
			Base64OutputStream base64OutputStream = null;
			try {
				inputStream = context.getContentResolver().openInputStream(Uri.parse(uri));
				// NO_CLOSE keeps the underlying output stream open when the encoder is closed
				base64OutputStream = new Base64OutputStream(outputStream, Base64.NO_CLOSE | Base64.NO_WRAP);
				byte[] buffer = new byte[16*1024];
				int bytesRead;
				while ( (bytesRead = inputStream.read(buffer))!=-1) {
					base64OutputStream.write(buffer, 0, bytesRead);
				}
				if (debugEnabled) {
					debugBuffer.append("[" + uri + "]");
				}
			} catch(Exception e) {
				if (debugEnabled) {
					Log.e("JSONStreamWriter", "Error while streaming file", e);
				}
				throw new JsonException("Error while streaming file", e);
			} finally {
				try {
					if (inputStream!=null) {
						inputStream.close();
					}
					if (base64OutputStream!=null) {
						base64OutputStream.close();
					}
				} catch (IOException e) {}
			}
		} catch (Throwable rte) {
			throw sneakyThrow(rte);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow  (Throwable t)  throws T {
		throw (T) t;
	}

	private static class EscapingOutputStream extends FilterOutputStream {
		EscapingOutputStream(OutputStream out) {
			super(out);
		}
		@Override
		public void write(int oneByte) throws IOException {
			if (oneByte == '"' || oneByte == '\\') {
				super.write('\\');
			} else if ((oneByte & 0xFF) < 0x20) {
				String escaped = String.format(Locale.US, "\\u%04x", oneByte & 0xFF);
				for (int i = 0; i < escaped.length(); i++) {
					super.write(escaped.charAt(i));
				}
				return;
			}
			super.write(oneByte);
		}
	}
}

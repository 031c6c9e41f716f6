/*
 * Final JsonException subtype whose sole constructor takes a message and an underlying cause.
 */
package app.json.stream;

public final class JsonIOException extends JsonException {
	public JsonIOException(String message, Throwable cause) {
		super(message, cause);
	}
}

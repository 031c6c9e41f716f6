/*
 * Checked exception for JSON stream errors, optionally wrapping the underlying cause.
 */
package app.json.stream;

public class JsonException extends Exception {
    public JsonException(String message) {
        super(message);
    }

	public JsonException(String message, Throwable t) {
        super(message, t);
    }
}

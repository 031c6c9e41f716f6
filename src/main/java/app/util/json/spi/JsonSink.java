/*
 * Empty marker interface declaring no methods, so implementers owe nothing.
 */
package app.util.json.spi;

public interface JsonSink {
}

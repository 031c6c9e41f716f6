package app.util.json.spi;

/**
 * Optional options that may be passed into writers.
 */
public interface JsonOptions {
}

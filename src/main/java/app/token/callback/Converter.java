package app.token.callback;

import hr.telleza.android.tokenbasesdk.exceptions.TokenException;

/**
 * A function that converts a value of one type to another, allowed to throw
 * {@link TokenException}.
 *
 * @param <V> the input type
 * @param <R> the output type
 */
public interface Converter<V, R> {

    /**
     * May throw TokenException instead of returning a result.
     */
    R apply(V value) throws TokenException;
}

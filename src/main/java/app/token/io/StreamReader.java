package app.token.io;

import java.io.IOException;
import java.io.InputStream;

/**
 * Abstraction for extracting a {@link String} from a raw input stream.
 */
public interface StreamReader {

    /**
     * Reads the supplied stream and returns its textual contents.
     *
     * @param is input stream to consume
     * @return content as a String
     * @throws IOException on i/o errors during consumption
     */
    String read(InputStream is) throws IOException;
}

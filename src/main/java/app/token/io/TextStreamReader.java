/*
 * Reads a whole input stream as text by wrapping it in a buffered character reader and
 * concatenating every line. Because separators are dropped, "a\nb" comes back as "ab", and an
 * empty stream gives "".
 */
package app.token.io;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class TextStreamReader implements StreamReader {

  @Override
  public String read(InputStream is) throws IOException {
    // No charset is passed, so bytes are decoded with the platform default charset; nothing here
    // closes the stream.
    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
    return readAll(reader);
  }

  // Joins all lines; line separators are not kept.
  private String readAll(BufferedReader reader) throws IOException {
    StringBuilder sb = new StringBuilder();
    String line;
    while ((line = reader.readLine()) != null) {
      sb.append(line);
    }
    return sb.toString();
  }
}

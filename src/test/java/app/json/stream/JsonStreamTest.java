package app.json.stream;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** JSON written by JsonStreamWriter and read back by JsonStreamReader, and the reader's faults. */
@RunWith(RobolectricTestRunner.class)
public class JsonStreamTest {

    private static JsonStreamReader reader(String json) {
        return new JsonStreamReader(null, new ByteArrayInputStream(json.getBytes(UTF_8)));
    }

    @Test
    public void writtenObjectReadsBack() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        JsonStreamWriter writer = new JsonStreamWriter(null, out);
        writer.writeObjectBegin();
        writer.writeKey("name");
        writer.writeValue("say \"hi\" \\ bye");
        writer.writeKey("count");
        writer.writeValue(12);
        writer.writeKey("ok");
        writer.writeValue(true);
        writer.writeKey("none");
        writer.writeValue(null);
        writer.writeKey("list");
        writer.writeValue(new ArrayList<>(Arrays.asList(1, 2)));
        writer.writeKey("inner");
        writer.writeObjectBegin();
        writer.writeKey("x");
        writer.writeString("}{");
        writer.writeObjectEnd();
        writer.writeObjectEnd();
        writer.close();

        JsonStreamReader reader = reader(out.toString("UTF-8"));
        reader.readObjectStart();
        reader.readNamedKey("name");
        assertEquals("say \"hi\" \\ bye", reader.readValue(String.class));
        reader.readNamedKey("count");
        assertEquals(12, reader.readValue(Integer.class));
        assertTrue(reader.matchesKey("ok"));
        reader.readNamedKey("ok");
        assertEquals(true, reader.readValue(Boolean.class));
        reader.readNamedKey("none");
        assertNull(reader.readValue(String.class));
        reader.readNamedKey("list");
        reader.readArrayStart();
        assertEquals(1, reader.readValue(Integer.class));
        assertEquals(2, reader.readValue(Integer.class));
        assertTrue(reader.isArrayEnd());
        reader.readArrayEnd();
        reader.readNamedKey("inner");
        reader.readObjectStart();
        reader.readNamedKey("x");
        assertEquals("}{", reader.readStringField());
        reader.readObjectEnd();
        assertTrue(reader.isObjectEnd());
        reader.readObjectEnd();

        assertEquals("A\u00e9\n", reader("\"\\u0041\\u00e9\\n\"").readString());
    }

    @Test
    public void skipObjectPassesBracesInStringsAndNestedObjects() throws Exception {
        JsonStreamReader reader = reader("[{\"a\": {\"b\": \"}\\\"{\"}}, {\"n\": 7}]");
        reader.readArrayStart();
        reader.readObjectStart();
        assertFalse(reader.matchesKey("n"));
        reader.skipObject();
        reader.readObjectStart();
        reader.readNamedKey("n");
        assertEquals(7L, reader.readValue(Long.class));
        reader.readObjectEnd();
        reader.readArrayEnd();
    }

    @Test
    public void malformedInputIsRefused() throws Exception {
        String[] inputs = {"{\"a\" 1}", "{\"b\": 1}", "{\"a\": \"open", "{\"a\": 1 2}", "{\"a\": tru}",
                "{\"a\": -}", "{\"a\": -.5}", "{\"a\": "};
        for (String input : inputs) {
            JsonStreamReader reader = reader(input);
            try {
                reader.readObjectStart();
                reader.readNamedKey("a");
                reader.readValue(input.contains("tru") ? Boolean.class : input.contains("open") ? String.class : Integer.class);
                fail("accepted " + input);
            } catch (JsonException expected) {
            }
        }
        try {
            reader("]").readObjectEnd();
            fail("accepted ] as object end");
        } catch (JsonException expected) {
        }
        try {
            fail("read " + reader("\"a\\q\", \"b\"").readString() + " past an unknown escape");
        } catch (JsonException expected) {
        }
    }

    @Test
    public void nestedListsAndControlCharactersWriteValidJson() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        JsonStreamWriter writer = new JsonStreamWriter(null, out);
        writer.writeValue(new ArrayList<>(Arrays.asList(
                new ArrayList<>(Arrays.asList(1)), new ArrayList<>(Arrays.asList(2)))));
        writer.writeString("a\nb\u0001");
        writer.close();
        assertEquals("[[1],[2]]\"a\\u000ab\\u0001\"", out.toString("UTF-8"));
    }
}

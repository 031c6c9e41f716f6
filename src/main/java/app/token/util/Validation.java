/*
 * Null-tolerant checks: isNotEmpty is false for null or empty collections, and isEmptyBytes treats
 * null and a zero-length array alike.
 */
package app.token.util;

import java.util.Collection;

public class Validation {
    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    public static boolean isEmptyBytes(byte[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isNotNull(Object object) {
        return object != null;
    }

    public static boolean isNull(Object object) {
        return object == null;
    }
}

/*
 * Stand-in for the scanning SDK's native recognition engine, which is not in the tree and is not
 * rebuilt. Loading it binds every native method of the com.microblink classes, through the JNI
 * bridge in stubs/java/nativebridge, to a small engine that keeps the state of each native object
 * in a map under its handle:
 * - nativeConstruct makes an empty object and returns its handle; nativeCopy / nativeClone copy
 *   one; nativeDestruct frees one, with its result;
 * - an option or field setter (xNativeSet, nativeSetX) stores its value under the name x, and the
 *   getter of that name (xNativeGet, nativeGetX, nativeShouldX, nativeIsX) gives it back, or the
 *   zero value of its return type ("" for a String, an empty array) if none was set;
 * - nativeSerialize writes an object's values to bytes and nativeDeserialize reads them back;
 * - nativeGetNativeResultContext gives the handle of the result object that belongs to a
 *   recognizer or parser, and nativeConsumeResult copies a result object's values into it (a
 *   result handle of 0 empties it);
 * - nativeGetLegacyResult answers null for a handle it holds no object for (a result read from a
 *   Parcel has the handle -1), so the result falls back to its parcelled legacy result.
 * No frame or image is ever recognized here, so every result stays empty.
 */
package com.microblink.recognition;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;

import nativebridge.NativeBridge;

final class NativeEngine {
    private static final String ROOT = "com/microblink";
    private static final String RESULT = "\0result";

    private static final Map<Long, HashMap<String, Object>> objects = new HashMap<>();
    private static long lastHandle;

    private NativeEngine() {}

    /** Binds the native methods of every class under com.microblink that its class loader sees. */
    static void load() {
        ClassLoader loader = NativeEngine.class.getClassLoader();
        try {
            for (String name : classNames(loader)) {
                Class<?> owner = Class.forName(name, false, loader);
                for (Method method : owner.getDeclaredMethods()) {
                    if (Modifier.isNative(method.getModifiers())) {
                        NativeBridge.bind(owner, method.getName(), NativeBridge.descriptor(method), handler(method));
                    }
                }
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new UnsatisfiedLinkError("native engine stand-in: " + e);
        }
    }

    private static List<String> classNames(ClassLoader loader) throws IOException {
        List<String> names = new ArrayList<>();
        for (URL url : Collections.list(loader.getResources(ROOT))) {
            if (url.getProtocol().equals("jar")) {
                Enumeration<JarEntry> entries = ((JarURLConnection) url.openConnection()).getJarFile().entries();
                for (JarEntry entry : Collections.list(entries)) {
                    addClassName(names, entry.getName());
                }
            } else {
                String base = new File(url.getPath()).getPath();
                addClassFiles(names, new File(base), base.substring(0, base.length() - ROOT.length()));
            }
        }
        return names;
    }

    private static void addClassFiles(List<String> names, File dir, String base) {
        for (File file : dir.listFiles()) {
            if (file.isDirectory()) {
                addClassFiles(names, file, base);
            } else {
                addClassName(names, file.getPath().substring(base.length()));
            }
        }
    }

    private static void addClassName(List<String> names, String path) {
        if (path.startsWith(ROOT) && path.endsWith(".class")) {
            names.add(path.substring(0, path.length() - ".class".length()).replace('/', '.').replace(File.separatorChar, '.'));
        }
    }

    private static NativeBridge.Handler handler(Method method) {
        String name = method.getName();
        Class<?> type = method.getReturnType();
        switch (name) {
            case "nativeConstruct":
                return (self, args) -> construct(new HashMap<>());
            case "nativeCopy":
            case "nativeClone":
                return (self, args) -> construct(new HashMap<>(object((Long) args[0])));
            case "nativeDestruct":
                return (self, args) -> destruct((Long) args[0]);
            case "nativeSerialize":
                return (self, args) -> serialize((Long) args[0]);
            case "nativeDeserialize":
                return (self, args) -> deserialize((Long) args[0], (byte[]) args[1]);
            case "nativeGetNativeResultContext":
                return (self, args) -> resultOf((Long) args[0]);
            case "nativeConsumeResult":
                return (self, args) -> consumeResult((Long) args[0], (Long) args[1]);
            case "nativeGetLegacyResult":
                // a result read from a Parcel has no native object: the engine holds no legacy result for it
                return (self, args) -> holds((Long) args[0]) ? get((Long) args[0], "legacyResult", type) : null;
            default:
        }
        String key = key(name, "NativeSet", "nativeSet");
        if (key != null) {
            return (self, args) -> set((Long) args[0], key, args[1]);
        }
        String getterKey = key(name, "NativeGet", "nativeGet", "nativeShould", "nativeIs");
        if (getterKey != null) {
            return (self, args) -> get((Long) args[0], getterKey, type);
        }
        return (self, args) -> {
            throw new UnsupportedOperationException(name + " is not in the native engine stand-in");
        };
    }

    /** The value's name in a setter's or getter's name, or null if the name has none of the forms. */
    private static String key(String name, String suffix, String... prefixes) {
        if (name.endsWith(suffix) && name.length() > suffix.length()) {
            return name.substring(0, name.length() - suffix.length());
        }
        for (String prefix : prefixes) {
            if (name.startsWith(prefix) && name.length() > prefix.length()) {
                String rest = name.substring(prefix.length());
                return Character.toLowerCase(rest.charAt(0)) + rest.substring(1);
            }
        }
        return null;
    }

    private static synchronized HashMap<String, Object> object(long handle) {
        HashMap<String, Object> object = objects.get(handle);
        if (object == null) {
            throw new IllegalStateException("no native object with handle " + handle);
        }
        return object;
    }

    private static synchronized boolean holds(long handle) {
        return objects.containsKey(handle);
    }

    private static synchronized long construct(HashMap<String, Object> values) {
        values.remove(RESULT);
        objects.put(++lastHandle, values);
        return lastHandle;
    }

    private static synchronized Object destruct(long handle) {
        HashMap<String, Object> object = objects.remove(handle);
        if (object != null && object.get(RESULT) != null) {
            objects.remove((Long) object.get(RESULT));
        }
        return null;
    }

    private static synchronized long resultOf(long handle) {
        HashMap<String, Object> object = object(handle);
        Long result = (Long) object.get(RESULT);
        if (result == null) {
            result = construct(new HashMap<>());
            object.put(RESULT, result);
        }
        return result;
    }

    private static synchronized Object consumeResult(long handle, long resultHandle) {
        HashMap<String, Object> result = object(resultOf(handle));
        result.clear();
        if (resultHandle != 0) {
            result.putAll(object(resultHandle));
            result.remove(RESULT);
        }
        return null;
    }

    private static synchronized Object set(long handle, String key, Object value) {
        object(handle).put(key, copy(value));
        return null;
    }

    private static synchronized Object get(long handle, String key, Class<?> type) {
        Object value = object(handle).get(key);
        if (value != null) {
            return copy(value);
        }
        if (type == String.class) {
            return "";
        }
        if (type == float[].class) {
            // the only float arrays are image extension factors: four, none set
            return new float[4];
        }
        if (type.isArray()) {
            return Array.newInstance(type.getComponentType(), 0);
        }
        return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
    }

    /** A new native object, as recognizing a frame makes one for a value it read. */
    static long newObject() {
        return construct(new HashMap<>());
    }

    /**
     * Writes a value into a native object, as recognizing a frame does into a result. No frame is
     * ever recognized here; tests that stand in for one call this.
     */
    static void recognized(long handle, String name, Object value) {
        set(handle, name, value);
    }

    /** Arrays are copied in and out, as the engine copies them between Java and native memory. */
    private static Object copy(Object value) {
        if (value != null && value.getClass().isArray()) {
            int length = Array.getLength(value);
            Object copy = Array.newInstance(value.getClass().getComponentType(), length);
            System.arraycopy(value, 0, copy, 0, length);
            return copy;
        }
        return value;
    }

    private static synchronized byte[] serialize(long handle) {
        HashMap<String, Object> values = new HashMap<>(object(handle));
        values.remove(RESULT);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(values);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    @SuppressWarnings("unchecked")
    private static synchronized Object deserialize(long handle, byte[] data) {
        HashMap<String, Object> object = object(handle);
        Object result = object.get(RESULT);
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            object.clear();
            object.putAll((Map<String, Object>) in.readObject());
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalArgumentException("not the native engine's serialized form", e);
        }
        if (result != null) {
            object.put(RESULT, result);
        }
        return null;
    }
}

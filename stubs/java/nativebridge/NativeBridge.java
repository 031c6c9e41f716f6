/*
 * Stand-in part of the Xamarin runtime: the Java side of the JNI bridge (stubs/native/nativebridge.c)
 * that binds a peer's native n_ method to a Java handler. The library is built by the Maven build into
 * the class path; it is loaded from a copy per class loader, as Robolectric loads the classes again in
 * each of its sandboxes.
 */
package nativebridge;

import java.io.IOException;
import java.io.InputStream;
import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

public final class NativeBridge {

    /** What a bound native does: gets the receiver and the boxed arguments, returns the boxed result. */
    public interface Handler {
        Object invoke(Object self, Object[] args) throws Throwable;
    }

    static {
        try (InputStream in = NativeBridge.class.getResourceAsStream("libnativebridge.so")) {
            if (in == null)
                throw new UnsatisfiedLinkError("libnativebridge.so is not on the class path; build with mvn");
            Path copy = Files.createTempFile("nativebridge", ".so");
            copy.toFile().deleteOnExit();
            Files.copy(in, copy, StandardCopyOption.REPLACE_EXISTING);
            System.load(copy.toString());
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private NativeBridge() {
    }

    /** Binds the native method {@code name} with JNI {@code descriptor} of {@code owner} to {@code handler}. */
    public static native void bind(Class<?> owner, String name, String descriptor, Handler handler);

    /** The JNI descriptor of a method, as {@code __md_methods} writes it. */
    public static String descriptor(Method method) {
        return MethodType.methodType(method.getReturnType(), method.getParameterTypes()).toMethodDescriptorString();
    }
}

/*
 * Stand-in for the Xamarin.Android runtime's Java entry (the managed runtime and its handlers are not
 * here). register binds each n_ native that a peer lists in __md_methods, through the JNI bridge, to
 * what the peer's base class does for that method: the base implementation where there is one (so
 * QrActivity's n_onCreate reaches Activity.onCreate), else a plain return of the default value, as for a
 * listener. Each call is logged under the tag "monodroid" with the managed type it was meant for.
 */
package mono.android;

import android.util.Log;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import nativebridge.NativeBridge;

public final class Runtime {

    private Runtime() {
    }

    /** Binds the natives listed in {@code methods}: lines of "n_name:descriptor:handler[:invoker]". */
    public static void register(String typeName, Class<?> type, String methods) {
        for (String entry : methods.split("\n")) {
            if (entry.isEmpty())
                continue;
            String[] parts = entry.split(":");
            Method nativeMethod = Arrays.stream(type.getDeclaredMethods())
                    .filter(m -> m.getName().equals(parts[0]) && NativeBridge.descriptor(m).equals(parts[1]))
                    .findFirst().orElseThrow(() -> new NoSuchMethodError(type.getName() + "." + parts[0] + parts[1]));
            NativeBridge.bind(type, parts[0], parts[1], handler(typeName, type, nativeMethod));
        }
    }

    private static NativeBridge.Handler handler(String typeName, Class<?> type, Method nativeMethod) {
        String name = nativeMethod.getName().substring(2);
        Class<?>[] parameters = nativeMethod.getParameterTypes();
        MethodHandle base = null;
        for (Class<?> c = type.getSuperclass(); c != null && base == null; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod(name, parameters);
                if (Modifier.isAbstract(m.getModifiers()) || Modifier.isPrivate(m.getModifiers()))
                    break;
                base = MethodHandles.privateLookupIn(type, MethodHandles.lookup())
                        .findSpecial(c, name, MethodType.methodType(m.getReturnType(), parameters), type);
            } catch (NoSuchMethodException e) {
                // not declared here: look further up
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        MethodHandle target = base;
        return (self, args) -> {
            Log.d("monodroid", typeName + ": " + nativeMethod.getName());
            if (target == null)
                return null;
            Object[] all = new Object[args.length + 1];
            all[0] = self;
            System.arraycopy(args, 0, all, 1, args.length);
            return target.invokeWithArguments(all);
        };
    }
}

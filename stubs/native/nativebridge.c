/*
 * Stand-in part of the Xamarin runtime (which binds the n_ natives of Java peers to managed code):
 * binds one Java native method to a Java handler. For each bound method libffi makes a C function of
 * the method's JNI shape; it boxes the arguments, calls Handler.invoke(self, args) and unboxes the
 * result. Built by the Maven build with gcc, the JDK's headers and libffi.
 */
#include <jni.h>
#include <ffi.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

typedef struct {
    ffi_cif cif;
    jobject handler;
    int argc;
    char types[]; /* one letter per parameter (L for any reference), then the return type */
} Binding;

static const char PRIMS[] = "ZBCSIJFD";
static const char *BOXES[] = {"Boolean", "Byte", "Character", "Short", "Integer", "Long", "Float", "Double"};
static const char *UNBOX[] = {"booleanValue", "byteValue", "charValue", "shortValue", "intValue", "longValue",
                              "floatValue", "doubleValue"};

static ffi_type *ffi_of(char t) {
    switch (t) {
    case 'Z': return &ffi_type_uint8;
    case 'B': return &ffi_type_sint8;
    case 'C': return &ffi_type_uint16;
    case 'S': return &ffi_type_sint16;
    case 'I': return &ffi_type_sint32;
    case 'J': return &ffi_type_sint64;
    case 'F': return &ffi_type_float;
    case 'D': return &ffi_type_double;
    case 'V': return &ffi_type_void;
    default: return &ffi_type_pointer;
    }
}

static jobject box(JNIEnv *env, char t, void *arg) {
    jvalue v;
    switch (t) {
    case 'Z': v.z = *(jboolean *) arg; break;
    case 'B': v.b = *(jbyte *) arg; break;
    case 'C': v.c = *(jchar *) arg; break;
    case 'S': v.s = *(jshort *) arg; break;
    case 'I': v.i = *(jint *) arg; break;
    case 'J': v.j = *(jlong *) arg; break;
    case 'F': v.f = *(jfloat *) arg; break;
    case 'D': v.d = *(jdouble *) arg; break;
    default: return *(jobject *) arg;
    }
    int k = strchr(PRIMS, t) - PRIMS;
    char cls[32], sig[48];
    snprintf(cls, sizeof cls, "java/lang/%s", BOXES[k]);
    snprintf(sig, sizeof sig, "(%c)Ljava/lang/%s;", t, BOXES[k]);
    jclass c = (*env)->FindClass(env, cls);
    return (*env)->CallStaticObjectMethodA(env, c, (*env)->GetStaticMethodID(env, c, "valueOf", sig), &v);
}

/* Writes the handler's result as the native's return value; null or a thrown exception gives 0. */
static void unbox(JNIEnv *env, char t, jobject r, void *ret) {
    if (t == 'V') return;
    if (t == 'L' || r == NULL || (*env)->ExceptionCheck(env)) {
        memset(ret, 0, sizeof(ffi_arg) > 8 ? sizeof(ffi_arg) : 8);
        if (t == 'L' && !(*env)->ExceptionCheck(env)) *(jobject *) ret = r;
        return;
    }
    int k = strchr(PRIMS, t) - PRIMS;
    char sig[4] = {'(', ')', t, 0};
    jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, r), UNBOX[k], sig);
    switch (t) {
    case 'Z': *(ffi_arg *) ret = (*env)->CallBooleanMethod(env, r, m); break;
    case 'B': *(ffi_sarg *) ret = (*env)->CallByteMethod(env, r, m); break;
    case 'C': *(ffi_arg *) ret = (*env)->CallCharMethod(env, r, m); break;
    case 'S': *(ffi_sarg *) ret = (*env)->CallShortMethod(env, r, m); break;
    case 'I': *(ffi_sarg *) ret = (*env)->CallIntMethod(env, r, m); break;
    case 'J': *(jlong *) ret = (*env)->CallLongMethod(env, r, m); break;
    case 'F': *(jfloat *) ret = (*env)->CallFloatMethod(env, r, m); break;
    case 'D': *(jdouble *) ret = (*env)->CallDoubleMethod(env, r, m); break;
    }
}

static void dispatch(ffi_cif *cif, void *ret, void **args, void *data) {
    Binding *b = data;
    JNIEnv *env = *(JNIEnv **) args[0];
    jobject self = *(jobject *) args[1];
    jobjectArray boxed = (*env)->NewObjectArray(env, b->argc, (*env)->FindClass(env, "java/lang/Object"), NULL);
    for (int i = 0; i < b->argc; i++)
        (*env)->SetObjectArrayElement(env, boxed, i, box(env, b->types[i], args[i + 2]));
    jmethodID invoke = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, b->handler), "invoke",
                                           "(Ljava/lang/Object;[Ljava/lang/Object;)Ljava/lang/Object;");
    jobject r = (*env)->CallObjectMethod(env, b->handler, invoke, self, boxed);
    unbox(env, b->types[b->argc], r, ret);
}

JNIEXPORT void JNICALL Java_nativebridge_NativeBridge_bind(JNIEnv *env, jclass unused, jclass owner, jstring name,
                                                           jstring descriptor, jobject handler) {
    const char *n = (*env)->GetStringUTFChars(env, name, NULL);
    const char *d = (*env)->GetStringUTFChars(env, descriptor, NULL);
    Binding *b = calloc(1, sizeof(Binding) + strlen(d) + 1);
    const char *p = d + 1;
    for (; *p != ')'; p++) {
        char t = *p;
        while (*p == '[') p++, t = 'L';
        if (*p == 'L') p = strchr(p, ';'), t = 'L';
        b->types[b->argc++] = t;
    }
    b->types[b->argc] = p[1] == '[' ? 'L' : p[1];
    ffi_type **atypes = calloc(b->argc + 2, sizeof(ffi_type *));
    atypes[0] = atypes[1] = &ffi_type_pointer;
    for (int i = 0; i < b->argc; i++) atypes[i + 2] = ffi_of(b->types[i]);
    void *code;
    ffi_closure *closure = ffi_closure_alloc(sizeof(ffi_closure), &code);
    if (closure == NULL || ffi_prep_cif(&b->cif, FFI_DEFAULT_ABI, b->argc + 2, ffi_of(b->types[b->argc]), atypes) != FFI_OK
        || ffi_prep_closure_loc(closure, &b->cif, dispatch, b, code) != FFI_OK) {
        (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/LinkageError"), "libffi could not make the native");
    } else {
        b->handler = (*env)->NewGlobalRef(env, handler);
        JNINativeMethod method = {(char *) n, (char *) d, code};
        (*env)->RegisterNatives(env, owner, &method, 1);
    }
    (*env)->ReleaseStringUTFChars(env, name, n);
    (*env)->ReleaseStringUTFChars(env, descriptor, d);
}

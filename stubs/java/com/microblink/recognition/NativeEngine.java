/*
 * Stand-in for the scanning SDK's native recognition engine, which is not in the tree and is not
 * rebuilt. Loading it binds the native methods of the com.microblink classes (work in progress).
 */
package com.microblink.recognition;

final class NativeEngine {
    static void load() {}
}
